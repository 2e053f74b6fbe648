/*
 * Screen for writing a topic with text and up to nine photos, where the "topicType" intent extra
 * picks the title and whether a first-publish notice appears. The photo grid's add cell opens a
 * picker and the other cells open a pager, and onActivityResult merges both results into the
 * shared selectedPhotos list. Publishing asks for confirmation and then calls submit. submit
 * starts one CompressPicAsyncTask per photo and collects the returned URLs; when the last one
 * arrives, it hands the text, the type and the joined URLs to the presenter. The presenter's
 * answer reaches showPublishResult, which either returns the new id to the caller or shows the
 * error.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.ReleaseConsultingAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPublishTopicPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.PublishTopicPresenter;
import com.torridex.ddop_seller.mvp.view.home.IPublishTopicView;
import com.torridex.ddop_seller.utils.ACache;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.dialog.ReleaseDialog;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 发布话题界面
 */
public class ReleaseConsultingActivity extends BaseActivity implements IPublishTopicView {
    /**
     * Request codes that let onActivityResult tell picker results from pager results.
     */
    public static final int REQUEST_PICK_PHOTOS = 1;
    public static final int REQUEST_PREVIEW_PHOTOS = 2;

    /**
     * The adapter is built on this same list object, so changing it and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    String topicType = null;
    String content = null;

    @Bind(R.id.mEditText)
    EditText contentEditText;
    @Bind(R.id.tv_publish)
    TextView publishView;
    @Bind(R.id.gv_Images)
    GridView imageGridView;

    ReleaseConsultingAdapter adapter;

    /**
     * Reset to true at the start of each submit and set to false by an upload error; the submit
     * loop checks it before starting each task.
     */
    boolean canUpload = true;

    /**
     * One parameter set is shared by every upload task; initView fills in the token, appType "1"
     * and type "7" before any upload can start.
     */
    ZJSJRequestParams requestParams = new ZJSJRequestParams(false);
    int uploadedCount = 0;
    /**
     * Raised once per submit with photos; each upload callback keeps the value current when it was
     * created and ignores itself once a newer submit has begun, so old uploads never touch
     * uploadedCount or uploadedUrls.
     */
    private int uploadBatch = 0;
    ArrayList<String> uploadedUrls = new ArrayList<>();

    ACache cache;
    /**
     * Parsed from the cached string, so a missing entry counts as false and the notice is shown.
     */
    private boolean firstPublish; //首次发布提示是否已关闭过

    ReleaseDialog releaseDialog;
    NormalDialog publishDialog;
    NormalDialog giveUpDialog;

    private Dialog loadingDialog;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_consulting_activity_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        requestParams.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
        requestParams.putExtraParams("appType", "1");
        requestParams.putExtraParams("type", "7");
        // "0" selects the consulting title and any other value, including null, the testing title;
        // only "1" triggers the first-publish check.
        topicType = getIntent().getStringExtra("topicType");//topicType -- 0 /1
        findTitleBar().setLeftOnClickListener(this);
        setTitleText("0".equals(topicType) ? getString(R.string.release_consulting) : getString(R.string.release_testing));
        cache = ZJSJApplication.getInstance().getACache();
        if ("1".equals(topicType)) {
            checkFirstPublish();
        }

        // The adapter is null on the first call, so it is created here over selectedPhotos.
        if (adapter == null) {
            adapter = new ReleaseConsultingAdapter(this, selectedPhotos);
            imageGridView.setAdapter(adapter);
        } else {
            adapter.updateView(selectedPhotos);
        }

        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // When 3 photos are selected, position 3 is the add cell, and the picker is
                    // limited to 9 - 3 = 6 more photos.
                    if (position == selectedPhotos.size()) { // + 号,添加图片
                        PhotoPickerIntent intent = new PhotoPickerIntent(ReleaseConsultingActivity.this);
                        intent.setPhotoCount(9 - selectedPhotos.size());
                        intent.setShowCamera(true);
                        intent.setShowGif(true);
                        startActivityForResult(intent, REQUEST_PICK_PHOTOS);
                    } else {
                        // Opens the pager at the tapped index over the full list, with deletion
                        // enabled.
                        Intent intent = new Intent(activity, PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_PREVIEW_PHOTOS);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        publishView.setOnClickListener(this);
    }

    private void checkFirstPublish() {
        try {
            // The key is the username plus "first_publish". Boolean.valueOf yields true only for
            // "true" in any case, which the close handler in onClick stores. Any exception, such
            // as a missing user, is swallowed, and then no dialog appears.
            firstPublish = Boolean.valueOf(cache.getAsString(ZJSJApplication.getInstance().getUserBean().getUsername() + "first_publish"));
            if (!firstPublish) {
                releaseDialog = new ReleaseDialog(this, this);
                releaseDialog.show();
                releaseDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<String> photos = null;
        // Only successful results from the two requests above are handled, and a result without
        // the "SELECTED_PHOTOS" extra changes nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_PICK_PHOTOS || requestCode == REQUEST_PREVIEW_PHOTOS)) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                // A pager result replaces the whole list, while picker results are added after the
                // photos already chosen.
                if (requestCode == REQUEST_PREVIEW_PHOTOS) {
                    selectedPhotos.clear();
                }
                selectedPhotos.addAll(photos);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

    protected IPublishTopicPresenter newPresenter() {
        return new PublishTopicPresenter();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call; hideLoading dismisses only the one stored most
        // recently.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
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
        showLongToast(message);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This activity was passed to ReleaseDialog as its click listener. Storing "true"
            // under the user's key stops checkFirstPublish from showing the notice again for that
            // user.
            case R.id.tv_closed:
                cache.put(ZJSJApplication.getInstance().getUserBean().getUsername() + "first_publish", "true");
                if (releaseDialog != null) {
                    releaseDialog.dismiss();
                    releaseDialog = null;
                }
                break;
            case R.id.tv_publish:
                // Kept in a field because submit and its upload callbacks read it later.
                content = contentEditText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    publishDialog = createDialog(getString(R.string.determine_the_release), 17, true,
                            getString(R.string.release_to_remind),35);
                    publishDialog.show();
                    // Only the confirm button leads to submit; the cancel button just dismisses,
                    // as set up in createDialog.
                    publishDialog.setRightClickListener(new OnBtnRightClickL() {
                        @Override
                        public void onClick() {
                            publishDialog.dismiss();
                            publishDialog = null;
                            submit();
                        }
                    });
                } else {
                    showError(getString(R.string.empty_text));
                }
                break;
            case R.id.rl_title_bar_left:
                // Confirming finishes the activity without publishing.
                giveUpDialog = createDialog(getString(R.string.determined_to_give_up_the_editor), 17, false,null,-1);
                giveUpDialog.setRightClickListener(new OnBtnRightClickL() {
                    @Override
                    public void onClick() {
                        giveUpDialog.dismiss();
                        giveUpDialog = null;
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Returns null for an empty list; otherwise it joins the entries with commas and no trailing
     * comma, so ["a", "b"] becomes "a,b".
     */
    private String joinPhotoPaths(ArrayList<String> uploadedUrls) {
        String uploads = null;
        if (uploadedUrls.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (i == uploadedUrls.size() - 1) {
                    sb.append(uploadedUrls.get(i));
                } else {
                    sb.append(uploadedUrls.get(i) + ",");
                }
            }
            uploads = sb.toString();
        }
        return uploads;
    }

    /**
     * With no photos, the text is published at once with null for the photo paths.
     */
    final void submit() {
        if (selectedPhotos.size() > 0) {
            // Clears the results of any earlier attempt, so a retry after an error starts counting
            // from zero.
            uploadedUrls.clear();
            uploadedCount = 0;
            canUpload = true;
            final int batch = ++uploadBatch;
            showLoading();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                // After an error, the loop stops starting tasks and resets the flag so the next
                // submit can run.
                if (!canUpload) {
                    canUpload = true;
                    return;
                }
                CompressPicAsyncTask asyncTask = new CompressPicAsyncTask(this, requestParams, new CompressPicAsyncTask.UploadPicsCallBack() {
                    @Override
                    public void onUploaded(String thumbUrl, String bigPicUrl) {
                        if (batch != uploadBatch) return;
                        uploadedCount++;
                        // Keeps only the part of the thumbnail URL before the first ';', so "x;y"
                        // is stored as "x".
                        uploadedUrls.add(thumbUrl.split(";")[0]);
                        // Publishing happens once, when the count of successful uploads equals the
                        // number of selected photos; with 3 photos, the third success triggers it.
                        if (uploadedCount == selectedPhotos.size()) {
                            ((IPublishTopicPresenter) presenter).publishTopic(content, topicType, joinPhotoPaths(uploadedUrls));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The error hides the loading dialog and shows the message.
                        if (batch != uploadBatch) return;
                        canUpload = false;
                        hideLoading();
                        showError(message);
                    }
                });
                asyncTask.execute(new String[]{selectedPhotos.get(i)});
            }
        } else {
            ((IPublishTopicPresenter) presenter).publishTopic(content, topicType, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; only confirming
        // this dialog finishes it.
        giveUpDialog = createDialog(getString(R.string.determined_to_give_up_the_editor), 17, false,null,-1);
        giveUpDialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                giveUpDialog.dismiss();
                giveUpDialog = null;
                finish();
            }
        });
    }

    /**
     * The title is set and styled only when showTitle is true, so callers without a title pass
     * null and -1. The cancel button always dismisses, and the caller supplies the confirm action.
     */
    private NormalDialog createDialog(String msg, int gravity, boolean showTitle, String title,int titleSize) {
        final NormalDialog dialog = new NormalDialog(this);
        if (showTitle) {
            dialog.setTitle(title).setTitleColor(getResources().getColor(R.color.font_main_color))
                    .setTitleSize((float) titleSize).
                    setStyle(NormalDialog.STYLE_COMPACT);
        }
        dialog.setShowTitle(showTitle).
                setMessageGravity(Gravity.CENTER)
                .setMessageColor(getResources().getColor(R.color.font_main_color))
                .setMessage(msg)
                .setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(5.0F)
                .setAnimStyle(R.style.myDialogAnim);
        // Touching outside dismisses the dialog without running either button action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void showPublishResult(boolean result, String desc) {
        // On success, desc is returned as the "id" extra with result code 11, together with the
        // topic type.
        if (result) {
            Intent data = new Intent();
            data.putExtra("id", desc);
            data.putExtra("topicType", topicType);
            setResult(11, data);
            finish();
        } else {
            // On failure, desc is shown to the user as an error message.
            showError(desc);
        }
    }
}
