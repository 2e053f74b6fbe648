/*
 * Shows the deliveries returned by the presenter as a grouped list whose groups stay expanded, and
 * lets the user submit ticked orders from one purchaser either through express entry or through a
 * photo-backed delivery. Loading, paging and submission go through an IDeliverPresenter, which
 * reports back through the IDeliverView methods such as showDeliverList, showLoading2 and
 * setRefreshing. The photo comes either from the camera, where it is cropped first, or from a
 * single-photo picker, where it is not. CompressPicAsyncTask then uploads it, and the upload
 * callback submits the delivery with orderCodes. orderCodes and cameraPicPath are shared between
 * the button handlers, onActivityResult and these callbacks, so both must be set before the picker
 * or camera is launched.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.DeliverAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.DeliverPresenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IDeliverView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog;
import com.torridex.ddop_seller.widget.dialog.ReSelectDialog;
import com.torridex.ddop_seller.widget.popupwindow.SelectPicturePopupWindow;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import android.provider.MediaStore;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

public class CombineDeliverActivity extends BaseActivity implements IDeliverView {
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.listView)
    ExpandableListView listView;
    @Bind(R.id.tv_DeliverGoods)
    TextView tvDeliverGoods;
    /**
     * Created on the first showDeliverList call and reused afterwards; ReSelectConfirmCallBack
     * dereferences it, so that callback relies on a list having arrived.
     */
    DeliverAdapter adapter;
    EditDeliverBean.EditOrderListBean selectedOrder;
    /**
     * Holds the latest list from the presenter; submitDeliver scans it for orders that are both
     * isFirst and isSelected.
     */
    List<EditDeliverBean> deliverList;
    @Bind(R.id.emptyView)
    TextView emptyView;
    @Bind(R.id.tv_Deliver)
    TextView tvDeliver;
    /**
     * Kept so that showLoading can avoid stacking a second dialog and hideLoading can dismiss the
     * one that is shown.
     */
    private Dialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        return createDeliverPresenter();
    }

    /**
     * Because it is protected, this can be overridden to return another IDeliverPresenter; every
     * presenter call in this class casts presenter to that interface.
     */
    protected IDeliverPresenter createDeliverPresenter() {
        return new DeliverPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combine_deliver_activity_layout);
        // Binding must happen before initView, which dereferences listView and refreshLayout.
        ButterKnife.bind(this);
        // After the activity is recreated during a camera shot, the saved path is restored and
        // cameraDir is rebuilt as its parent folder, so startCrop can still write its output next
        // to the photo.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("cameraPicPath");
            cameraDir = cameraPicPath == null ? null : new File(cameraPicPath).getParentFile();
        }
        // Registered before the first load so that UpdateOrderEvent posts reach onEventMainThread;
        // onDestroy unregisters it.
        eventBus.register(this);
        setTitleRes(R.string.combine_deliver);
        initView();
        // The initial load passes true as the second argument, the same value a pull-to-refresh
        // uses, while load-more passes false.
        showLoading();
        ((IDeliverPresenter) presenter).loadDelivers(null, true);
    }

    private void initView() {
        listView.setEmptyView(emptyView);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // Consuming every group click keeps the groups expanded once showDeliverList has expanded
        // them.
        listView.setOnGroupClickListener(new KeepGroupsExpandedListener(this));
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Load-more is enabled again before each full reload in DeliverRefreshHandler and
        // onEventMainThread, so each reload starts with further pages requestable.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new DeliverRefreshHandler(this));
        refreshLayout.setLoadMoreHandler(new DeliverLoadMoreHandler(this));
    }


    @Override
    public void showLoading() {
        // A new dialog is created only when none exists or the previous one is no longer showing,
        // so repeated calls during one operation do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // Null and empty messages are ignored, so callers can pass an error text that may be
        // absent.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The two bottom buttons respond only after showDeliverList has attached this listener.
     * tv_DeliverGoods passes true, which leads to the photo confirmation, and tv_Deliver passes
     * false, which leads to EntryExpressActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_DeliverGoods:
                submitDeliver(true);
                break;
            case R.id.tv_Deliver:
                submitDeliver(false);
                break;
        }
    }

    /**
     * Ends a pull-to-refresh; the null check covers presenter callbacks that arrive after
     * onDestroy has unbound the views.
     */
    @Override
    public void showLoading2() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Ends a load-more pass, passing isNoMore straight to loadMoreComplete, behind the same null
     * guard.
     */
    @Override
    public void setRefreshing(boolean isNoMore) {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(isNoMore);
        }
    }

    /**
     * Forwards the flag to removeLoadMoreView, behind the same null guard against an unbound
     * layout.
     */
    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        if (refreshLayout != null) {
            refreshLayout.removeLoadMoreView(isLoadingMore);
        }
    }

    /**
     * Replaces the displayed data. Every group is expanded on each call, since the group click
     * listener blocks the user from expanding a group that arrives collapsed.
     */
    @Override
    public void showDeliverList(final List<EditDeliverBean> list) {
        deliverList = list;
        if (adapter == null) {
            adapter = new DeliverAdapter(this, (IDeliverPresenter) presenter, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The child listener is recreated with this list, so a tap resolves against the same data
        // the adapter now shows.
        listView.setOnChildClickListener(new OrderClickListener(this, list));
        tvDeliverGoods.setOnClickListener(this);
        tvDeliver.setOnClickListener(this);
    }

    /**
     * Refreshes the rows, then posts UpdateOrderEvent and UpdateHomeEvent. This activity also
     * receives the UpdateOrderEvent, but onEventMainThread skips the reload while resumed.
     */
    @Override
    public void stopRefresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        eventBus.post(new UpdateOrderEvent());
        eventBus.post(new UpdateHomeEvent());

    }

    /**
     * Unbinding nulls the view fields, which is why the view callbacks above check refreshLayout
     * for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }

    /**
     * The reload is skipped while resumed, so the event this activity posts from stopRefresh does
     * not reload its own visible list. Otherwise the list is reloaded with the refresh flag and
     * scrolled back to the top.
     */
    public void onEventMainThread(UpdateOrderEvent event) {
        if (!resumed && refreshLayout != null) {
            refreshLayout.setLoadMoreEnable(true);
            ((IDeliverPresenter) presenter).loadDelivers(null, true);
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }


    /**
     * Targets a single order: orderCodes is overwritten with that order's code, so the upload
     * callbacks submit only it, and then the photo source popup opens.
     */
    public void selectOrder(EditDeliverBean.EditOrderListBean orderBean) {
        selectedOrder = orderBean;
        orderCodes = orderBean.getOrderCode();
        showPhotoPicker();
    }

    /**
     * Both buttons start activities for result that onActivityResult handles: the camera with
     * cameraRequestCode, the picker with REQUEST_PICK.
     */
    final void showPhotoPicker() {
        SelectPicturePopupWindow picPopupWindow = new SelectPicturePopupWindow(this);
        picPopupWindow.setTakePhotoText(getString(R.string.take_deliver_photo));
        picPopupWindow.setSelectPhotoText(getString(R.string.select_deliver_photo));
        picPopupWindow.setOnBtnRightClickL(new TakePhotoClickListener(this));
        picPopupWindow.setOnBtnLeftClickL(new PickPhotoClickListener(this));
        picPopupWindow.show();
    }

    /**
     * Folder for both the camera shot and the crop output; set by TakePhotoClickListener or
     * restored in onCreate.
     */
    File cameraDir;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int cameraRequestCode = 1458;
    /**
     * File path the camera was told to write to; onSaveInstanceState keeps it across recreation.
     */
    String cameraPicPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPicPath", cameraPicPath);
    }

    /**
     * Camera results go to cropping and then upload, while picker results upload directly. The
     * crop branch is entered for any result code, so handleCropResult can report RESULT_ERROR as
     * well as success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK || requestCode == REQUEST_CROP) {
            // picture chosen in the photo picker
            if (requestCode == REQUEST_PICK) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The picker is limited to one photo, and only the first path is uploaded; an
                // empty or absent list does nothing.
                if (photos != null && photos.size() > 0) {
                    showLoading();
                    // Upload parameters are the application's tokenId, appType 1 and type 5, the
                    // same set that handleCropResult builds.
                    ZJSJRequestParams params = new ZJSJRequestParams(false);
                    params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
                    params.putExtraParams("appType", "1");
                    params.putExtraParams("type", "5");
                    new CompressPicAsyncTask(this, params, new PickedPhotoUploadCallBack(this)).execute(new String[]{photos.get(0)});
                }
            // cropped picture
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == cameraRequestCode) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraPicPath);
                // Cropping starts only when a path was recorded before the camera was launched or
                // restored after recreation.
                if (cameraPicPath != null) {
                    startCrop(Uri.fromFile(new File(cameraPicPath)));
                }
            }
        }
    }

    /**
     * On RESULT_OK the crop output URI string is compressed and uploaded. RESULT_ERROR shows the
     * crop pick error, and any other code, such as a cancel, does nothing.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            showLoading();
            String path = Crop.getOutput(result).toString();
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.putExtraParams("appType", "1");
            params.putExtraParams("type", "5");
            new CompressPicAsyncTask(this, params, new CameraPhotoUploadCallBack(this)).execute(new String[]{path});
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    private void startCrop(Uri sourceImgUri) {
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        // The crop output goes into cameraDir under a time-based Temp_ name, with a free aspect
        // ratio because asSquare is false.
        Uri outputFileUri = Uri.fromFile(new File(cameraDir, fileName));
        Crop crop = new Crop(sourceImgUri);
        crop.output(outputFileUri).asSquare(false).start(this);
    }

    /**
     * Comma-separated codes of the orders to deliver; written by submitDeliver or selectOrder and
     * read by the upload callbacks when they submit.
     */
    String orderCodes = null;

    /**
     * Collects the orders that are both isFirst and isSelected across all groups, checks that they
     * share one purchaser and joins their codes. Nothing happens when no list has loaded or the
     * list is empty.
     */
    public void submitDeliver(boolean isExpress) {
        if (deliverList != null && !deliverList.isEmpty()) {
            List<EditDeliverBean.EditOrderListBean> selectedOrderBeans = new ArrayList<>();
            String purchaserName = null;
            for (EditDeliverBean deliverBean : deliverList) {
                for (EditDeliverBean.EditOrderListBean order : deliverBean.getmList()) {
                    if (order.isFirst && order.isSelected) {
                        selectedOrderBeans.add(order);
                        // purchaserName takes the nickname of the first selected order that has a
                        // non-empty one, for use in the confirmation title.
                        if (TextUtils.isEmpty(purchaserName)) {
                            purchaserName = order.getNickName();
                        }
                    }
                }
            }
            boolean isSameBuyer = true;
            if (!selectedOrderBeans.isEmpty()) {
                // all selected orders must belong to the same purchaser
                for (int i = 0; i < selectedOrderBeans.size(); i++) {
                    // Comparing each order with the next one is enough, because if all adjacent
                    // memberNo values match then all of them match. For members M1, M1, M2 the
                    // check passes at i = 0, fails at i = 1 and stops the submission.
                    if (i != (selectedOrderBeans.size() - 1) && !selectedOrderBeans.get(i).getMemberNo().equals(selectedOrderBeans.get(i + 1).getMemberNo())) {
                        final ReSelectDialog reSelectDialog = new ReSelectDialog(this);
                        reSelectDialog.setTitle(getString(R.string.select_same_purchaser));
                        reSelectDialog.setContent(getString(R.string.not_enough_condition_deliver));
                        reSelectDialog.setAnimStyle(R.style.myDialogAnim);
                        reSelectDialog.setTitleColor(getResources().getColor(R.color.message_red));
                        reSelectDialog.setContentColor(getResources().getColor(R.color.font_main_color));
                        reSelectDialog.setCanceledOnTouchOutside(false);
                        reSelectDialog.setCallBack(new ReSelectConfirmCallBack(this, reSelectDialog));
                        isSameBuyer = false;
                        break;
                    }
                }
                if (!isSameBuyer) {
                    return;
                }
                // For codes A1 and B2 the builder yields "A1,B2," and the substring below drops
                // the trailing comma to give "A1,B2".
                StringBuilder stringBuilder = new StringBuilder();
                for (EditDeliverBean.EditOrderListBean orderListBean : selectedOrderBeans) {
                    stringBuilder.append(orderListBean.getOrderCode() + ",");
                }

                String code = stringBuilder.toString();
                if (TextUtils.isEmpty(code)) {
                    showError(getString(R.string.select_order));
                } else {
                    // The title is formatted from the purchaser name and the number of selected
                    // orders.
                    String dialogTitle = getString(R.string.already_choose_purchase_order, purchaserName, selectedOrderBeans.size());
                    String dialogContent = getString(R.string.confirm_take_photo_deliver);
                    orderCodes = code.substring(0, code.length() - 1);
                    // true leads to the confirmation dialog and then the photo, while false passes
                    // orderCodes to EntryExpressActivity under the extra orderCode.
                    if (isExpress) {
                        showConfirmDialog(dialogTitle, dialogContent);
                    } else {
                        startActivity(new Intent(this, EntryExpressActivity.class).putExtra("orderCode", orderCodes));
                    }
                }

            } else {
                showError(getString(R.string.select_order));
            }
        }
    }

    /**
     * Configures the confirmation dialog. Its callback dismisses the dialog and opens the photo
     * popup, so orderCodes must already hold the joined codes.
     */
    private void showConfirmDialog(String dialogTitle, String dialogContent) {
        final AddSubAccountDialog addSubAccountDialog = new AddSubAccountDialog(getContext());
        addSubAccountDialog.setTitleText(dialogTitle);
        addSubAccountDialog.setContentText(dialogContent);
        addSubAccountDialog.setAnimStyle(R.style.myDialogAnim);
        addSubAccountDialog.setTitleColor(getResources().getColor(R.color.message_red));
        addSubAccountDialog.setContentColor(getResources().getColor(R.color.font_main_color));
        addSubAccountDialog.setCanceledOnTouchOutside(false);
        addSubAccountDialog.setCallBack(new PhotoDeliverConfirmCallBack(this, addSubAccountDialog));
    }

    /**
     * Returning true marks every group click as handled, so a tap never collapses a group.
     */
    static class KeepGroupsExpandedListener implements android.widget.ExpandableListView.OnGroupClickListener {
        final  CombineDeliverActivity activity;
        KeepGroupsExpandedListener(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                long id) {
            return true;
        }
    }

    /**
     * A pull-to-refresh re-enables load-more and asks the presenter for a full reload with the
     * flag true.
     */
    static class DeliverRefreshHandler extends PtrDefaultHandler {
        final CombineDeliverActivity activity;
        DeliverRefreshHandler(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            activity.refreshLayout.setLoadMoreEnable(true);
            ((IDeliverPresenter) activity.presenter).loadDelivers(null, true);
        }
    }

    /**
     * Requests the next page by passing false as the second argument.
     */
    static class DeliverLoadMoreHandler implements PtrFrameLayout.LoadMoreHandler {
        final CombineDeliverActivity activity;
        DeliverLoadMoreHandler(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onLoadMore() {
            ((IDeliverPresenter) activity.presenter).loadDelivers(null, false);
        }
    }

    /**
     * Opens OrderDetailActivity for the tapped child, passing its code as intentOrderCode.
     * groupPosition indexes the captured list, and childPosition indexes that group's getmList.
     */
    static class OrderClickListener implements ExpandableListView.OnChildClickListener {
        final CombineDeliverActivity activity;
        final List list;
        OrderClickListener(CombineDeliverActivity activity, List list) {
            super();
            this.activity = activity;
            this.list = list;
        }
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("intentOrderCode", ((EditDeliverBean) list.get(groupPosition)).getmList().get(childPosition).getOrderCode());
            activity.startActivity(intent);
            return true;
        }
    }

    /**
     * Camera button: makes sure Constants.PHOTO_DIR exists, names a time-based Temp_camera file
     * there and asks the camera app to write to it through EXTRA_OUTPUT.
     */
    static class TakePhotoClickListener implements OnBtnRightClickL {
        final CombineDeliverActivity activity;
        TakePhotoClickListener(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onClick() {
            activity.cameraDir = Constants.PHOTO_DIR;
            if (!Constants.PHOTO_DIR.exists())
                Constants.PHOTO_DIR.mkdirs();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
            Uri outputFileUri = Uri.fromFile(new File(activity.cameraDir, fileName));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            // The path is stored before launch so onActivityResult can find the shot.
            activity.cameraPicPath = outputFileUri.getPath();
            activity.startActivityForResult(cameraIntent, cameraRequestCode);
        }
    }

    static class PickPhotoClickListener implements OnBtnLeftClickL {
        final CombineDeliverActivity activity;
        PickPhotoClickListener( final  CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onClick() {
            // Opens the photo picker for a single photo, with its own camera option turned off.
            PhotoPickerIntent intent = new PhotoPickerIntent(activity);
            intent.setPhotoCount(1);
            intent.setShowCamera(false);
            // REQUEST_PICK must match the picker branch in onActivityResult, which uploads only the first
            // returned photo.
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * Picked photos are uploaded uncropped. On success the presenter's submitDeliver receives
     * orderCodes, 1 and the uploaded imgUrl, with the remaining arguments null.
     */
    static class PickedPhotoUploadCallBack implements CompressPicAsyncTask.UploadPicsCallBack {
        final CombineDeliverActivity activity;
        PickedPhotoUploadCallBack(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onUploaded(String imgUrl, String picUrl) {
            ((IDeliverPresenter) activity.presenter).submitDeliver(activity.orderCodes, 1, imgUrl, null, null, null);
        }
        @Override
        public void onError(String error) {
            // Closes the loading dialog that onActivityResult opened, then shows the error
            // message.
            activity.hideLoading();
            activity.showError(error);
        }
    }

    /**
     * Makes the same submission as PickedPhotoUploadCallBack, but is reached after
     * handleCropResult has uploaded the cropped camera shot.
     */
    static class CameraPhotoUploadCallBack implements CompressPicAsyncTask.UploadPicsCallBack {
        final CombineDeliverActivity activity;
        CameraPhotoUploadCallBack(CombineDeliverActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onUploaded(String imgUrl, String picUrl) {
            ((IDeliverPresenter) activity.presenter).submitDeliver(activity.orderCodes, 1, imgUrl, null, null, null);
        }
        @Override
        public void onError(String error) {
            activity.hideLoading();
            activity.showError(error);
        }
    }

    static class ReSelectConfirmCallBack implements ReSelectDialog.CallBackInterface {
        final CombineDeliverActivity activity;
        final ReSelectDialog dialog;
        ReSelectConfirmCallBack(CombineDeliverActivity activity, ReSelectDialog dialog) {
            super();
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onConfirm(String s) {
            // Clears the adapter's selection so the user can pick orders from one purchaser again,
            // then closes the dialog.
            activity.adapter.clearSelection();
            dialog.dismiss();
        }
    }

    /**
     * 确定拍照发货
     */
    static class PhotoDeliverConfirmCallBack implements AddSubAccountDialog.CallBackInterface {
        final CombineDeliverActivity activity;
        final com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog dialog;
        PhotoDeliverConfirmCallBack(CombineDeliverActivity activity, com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog dialog) {
            super();
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onConfirm(String editContent) {
            // Dismissing and then reopening the picture popup continues the delivery with the
            // orderCodes that submitDeliver prepared.
            dialog.dismiss();
            activity.showPhotoPicker();
        }
    }
}
