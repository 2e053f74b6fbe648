/*
 * Shows the photo paths from the SELECTED_PHOTOS extra as a checkable grid, lets the user select,
 * deselect or delete them, and uploads what stays in the grid as reference images for the goods in
 * the goodNo extra. images holds what the grid shows and selectedImages what is checked;
 * toggleItem, toggleAll and removeSelected change them, and the adapter reads images on each
 * redraw. The request parameters filled in initImages go to CompressPicAsyncTask in uploadImages.
 * Once each path has given a callback, an UpdateReferImageEvent is posted and this screen and
 * UploadImageActivity close.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.UploadImageActivity;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ImageBean;
import com.torridex.ddop_seller.event.UpdateReferImageEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import java.util.ArrayList;
import java.util.List;

public class SelectReferenceImagesActivity extends BaseActivity {
    /**
     * Every image in the grid; both the adapter and the upload read this list, so removing an
     * image from it also drops it from the upload.
     */
    ArrayList<ImageBean> images = new ArrayList<>();
    /**
     * Images currently checked; it starts with the same objects as images, which matches
     * allSelected starting as true.
     */
    ArrayList<ImageBean> selectedImages = new ArrayList<>();
    SelectImagesAdapter adapter;
    @Bind(R.id.tv_num) TextView tvNum;
    @Bind(R.id.gv_Images) GridView gvImages;
    @Bind(R.id.iv_MultiSelect) ImageView ivMultiSelect;
    @Bind(R.id.tv_delete) TextView tvDelete;
    @Bind(R.id.mUpload) TextView tvUpload;

    /**
     * Starts true because initImages marks every image selected; toggleAll flips it and the
     * checkbox handler sets it from toggleItem's result.
     */
    boolean allSelected = true;
    ZJSJRequestParams requestParams;
    /**
     * Counts upload callbacks, successes and errors together, and is compared with images.size()
     * to tell when the batch has finished.
     */
    int uploadCount = 0;
    private ArrayList<String> selectedPaths;
    String goodNo;
    private Dialog loadingDialog;
    NormalDialog giveUpDialog;
    /**
     * Decode size for grid thumbnails, set by stopLoadMore at the end of onCreate.
     */
    private ResizeOptions resizeOptions;

    /**
     * No presenter is used; this screen does its upload through CompressPicAsyncTask directly.
     */
    @Override protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_images_layout);
        setTitleRes(R.string.upload_the_reference);
        ButterKnife.bind(this);
        // goodNo has to be read before initImages runs, because that method copies it into the
        // goodsNo request parameter.
        selectedPaths = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        goodNo = getIntent().getStringExtra("goodNo");
        //刷新图片资源
        initImages(images, selectedPaths);
        // Shows how many images the grid holds, which is zero when no paths were passed.
        tvNum.setText("" + images.size());
        adapter = new SelectImagesAdapter();
        gvImages.setAdapter(adapter);
        // The header check starts on, since allSelected starts true.
        setCheckIcon(allSelected, ivMultiSelect);
        ivMultiSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        findTitleBar().setLeftOnClickListener(this);
        //初始化获取windown宽度
        stopLoadMore();

    }

    /**
     * Thumbnails are decoded as squares a third of the screen width on a side: a 1080 px wide
     * screen gives 360 x 360 ResizeOptions, which keeps memory down for the grid.
     */
    private void stopLoadMore() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels / 3;
        resizeOptions = new ResizeOptions(width, width);
    }

    private void initImages(ArrayList<ImageBean> images, ArrayList<String> paths) {
        // With no paths, images stays empty and requestParams is never built, which leaves
        // uploadImages nothing to send.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        images.clear();
        for (int i = 0; i < paths.size(); i++) {
            // Each image starts selected and goes into both lists, so images and selectedImages
            // hold the same objects at first.
            ImageBean image = new ImageBean(paths.get(i), true);
            images.add(image);
            selectedImages.add(image);
        }
        // The request parameters are built only here, with the application's token and the fixed
        // appType and type values.
        requestParams = new ZJSJRequestParams(false);
        requestParams.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
        requestParams.putExtraParams("appType", "1");
        requestParams.putExtraParams("type", "3");
        requestParams.putExtraParams("goodsNo", goodNo);
    }

    @Override public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override public void showRetry() {

    }

    @Override public void hideRetry() {

    }

    @Override public void showError(String message) {
        showLongToast(message);
    }

    @Override public Context getContext() {
        return null;
    }

    /**
     * Routes the four clickable views registered in onCreate; the title bar's left button leads to
     * the give-up dialog, as the back key does.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_MultiSelect:
                //全选、取消全选
                if (images.size() > 0) {
                    toggleAll(images, ivMultiSelect);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_delete:
                if (images.size() > 0)
                    removeSelected();
                break;

            case R.id.mUpload:
                uploadImages();
                break;
            case R.id.rl_title_bar_left:
                showGiveUpDialog();
                break;
        }
    }

    /**
     * Builds a dialog with no title whose right button dismisses it and closes the activity; the
     * left button, set in buildDialog, only dismisses it.
     */
    private void showGiveUpDialog() {
        giveUpDialog = buildDialog(getString(R.string.give_up_upload), Gravity.CENTER, false, null, 20);
        giveUpDialog.setRightClickListener(new OnBtnRightClickL() {
            @Override public void onClick() {
                giveUpDialog.dismiss();
                giveUpDialog = null;
                SelectReferenceImagesActivity.this.finish();
            }
        });
    }

    /**
     * Removes from images each entry of selectedImages, using ArrayList.remove(Object), then
     * refreshes the grid and the count.
     */
    private void removeSelected() {
        for (ImageBean image : selectedImages) {
            images.remove(image);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        tvNum.setText("" + images.size());
        // Once the grid is empty, the header check is shown off.
        if (images.size() == 0)
            setCheckIcon(false, ivMultiSelect);
    }

    /**
     * Views are unbound first, then both dialogs are passed to be dismissed, so none is left
     * attached after the activity ends.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        UIUtils.dismissDialog(giveUpDialog);
        hideLoading();
    }

    /**
     * Grid adapter over images: each position maps straight to a list index, and each cell shows a
     * Fresco thumbnail and a checkbox tied to that image's selected flag.
     */
    public class SelectImagesAdapter extends BaseAdapter {

        @Override public int getCount() {
            return images.size();
        }

        @Override public Object getItem(int position) {
            return images.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            // Cells are recycled: a new one is inflated only when convertView is null, and
            // ViewHolder.get finds its children.
            if (convertView == null) {
                convertView = View.inflate(SelectReferenceImagesActivity.this, R.layout.select_images_item_layout, null);
            }
            final SimpleDraweeView photo = (SimpleDraweeView) ViewHolder.get(convertView, R.id.iv_photo);
            final CheckBox box = (CheckBox) ViewHolder.get(convertView, R.id.checkbox);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + images.get(position).getUri()))
                    .setResizeOptions(resizeOptions)//缩放到指定图片宽高，节省内存
                    .build();
            // Passing the old controller lets Fresco reuse it when a recycled cell shows a
            // different image.
            photo.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(photo.getController()).build());
            box.setChecked(images.get(position).isSelected());
            // The listener captures this cell's position; it toggles that image, syncs the box,
            // and sets the header check from whether every image is now selected.
            box.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    allSelected = toggleItem(images, position);
                    box.setChecked(images.get(position).isSelected());
                    tvNum.setText("" + images.size());
                    setCheckIcon(allSelected, ivMultiSelect);
                }
            });
            return convertView;
        }
    }

    public void setCheckIcon(boolean isChecked, ImageView image) {
        if (isChecked) {
            image.setImageResource(R.mipmap.pwd_checked);
        } else {
            image.setImageResource(R.mipmap.address_uncheck);
        }
    }

    /**
     * 反选某个item
     *
     * @return 是否全选
     */
    public boolean toggleItem(List<ImageBean> list, int position) {
        // Flips the image's flag and adds it to or removes it from selectedImages to match, so an
        // unchecked image becomes checked and is appended.
        boolean isChecked;
        if (!list.get(position).isSelected()) {
            isChecked = true;
        } else {
            isChecked = false;
        }
        if (isChecked) {
            selectedImages.add(list.get(position));
        } else {
            selectedImages.remove(list.get(position));
        }
        list.get(position).setIsSelected(isChecked);
        // Returns the state of the whole list: unchecking one of three images returns false, and
        // checking it again returns true.
        boolean isAllSelected = isAllSelected(list);
        return isAllSelected;
    }


    /**
     * An empty list counts as all selected, because the loop never finds an unchecked image.
     */
    private boolean isAllSelected(List<ImageBean> list) {
        boolean isAllSelected = true;
        for (ImageBean images : list) {
            if (!images.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Flips allSelected rather than reading the items, so if one image was unchecked, allSelected
     * is false and a tap selects all. It then sets every image to the new value and makes
     * selectedImages all or none; a null or empty list returns false and changes nothing.
     */
    public boolean toggleAll(List<ImageBean> list, ImageView selectView) {
        boolean isSelectedAll = false;
        if (list != null && list.size() > 0) {
            allSelected = !allSelected;
            setCheckIcon(allSelected, selectView);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsSelected(allSelected);
            }
            if (allSelected) {
                selectedImages.clear();
                selectedImages.addAll(list);
            } else
                selectedImages.clear();
            isSelectedAll = allSelected;
        }
        return isSelectedAll;
    }

    /**
     * Uploads every image still in the grid, checked or not, and does nothing when the grid is
     * empty.
     */
    private void uploadImages() {
        if (images.size() > 0) {
            showLoading();
            //上传文件到服务器
            CompressPicAsyncTask  compressPicAsyncTask  = new CompressPicAsyncTask(this, requestParams, new CompressPicAsyncTask.UploadPicsCallBack() {

                // Only the callback that brings uploadCount up to images.size() hides the loading
                // dialog, shows the success toast, and closes this screen and UploadImageActivity.
                @Override public void onUploaded(String message, String imagepath) {
                    uploadCount += 1;
                    if (uploadCount == images.size()) {
                        hideLoading();
                        showError(getString(R.string.myshop_modify_success));
                        eventBus.post(new UpdateReferImageEvent());
                        AppManager.finishActivity(UploadImageActivity.class);
                        finish();
                    }
                }

                @Override public void onError(String message) {
                    // Errors count toward the total as well: with three images, two successes and
                    // one error still close the screen on the third callback.
                    uploadCount += 1;
                    showError(message);
                    if (uploadCount == images.size()) {
                        eventBus.post(new UpdateReferImageEvent());
                        AppManager.finishActivity(UploadImageActivity.class);
                        finish();
                    }
                }

            });
            // Paths are copied in grid order into the array passed to execute.
            String[] paths = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                paths[i] = images.get(i).getUri();
            }
            compressPicAsyncTask.execute(paths);
        }
    }

    /**
     * Builds a two-button dialog but does not show it; title text, colour, size and compact style
     * are applied only when showTitle is true.
     */
    private NormalDialog buildDialog(String message, int messageGravity, boolean showTitle, String title, int titleSize) {
        final NormalDialog dialog = new NormalDialog(this);
        if (showTitle) {
            dialog.setTitle(title).setTitleColor(getResources().getColor(R.color.font_main_color)).setTitleSize(titleSize).setStyle(NormalDialog.STYLE_COMPACT);
        }
        dialog //
                .setShowTitle(showTitle) //
                .setMessageGravity(Gravity.CENTER)//
                .setMessageColor(getResources().getColor(R.color.font_main_color)) //
                .setMessage(message).setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue)) //
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm)) //
                .setCornerRadius(5)//
                .setAnimStyle(R.style.myDialogAnim);
        dialog.setCanceledOnTouchOutside(true);
        // The left, cancel button only dismisses the dialog; callers set the right button's
        // action.
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override public void onClick() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Back goes through the give-up dialog instead of finishing straight away.
     */
    @Override public void onBackPressed() {
        showGiveUpDialog();
    }
}
