/*
 * Lists the reference images already uploaded for one goods item and lets the seller add more by
 * picking from the album or taking a photo. onCreate reads goodsNo, builds the upload parameters,
 * shows a loading dialog and fetches the history, whose response decides between the grid and the
 * empty view. Picked photos are handed on to SelectReferenceImagesActivity, while a camera shot is
 * cropped, then compressed and uploaded with CompressPicAsyncTask. A successful upload posts
 * UpdateReferImageEvent, which this activity also receives and answers by reloading the history.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.SelectReferenceImagesActivity;
import com.torridex.ddop_seller.adapter.ReferImageAdapter;
import com.torridex.ddop_seller.api.ReferImageHistoryApi;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ReferImageBean;
import com.torridex.ddop_seller.event.UpdateReferImageEvent;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.stickygridheaders.StickyGridHeadersGridView;

import org.json.JSONObject;

import java.io.File;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

/**
 * 参考图片界面
 */

public class ReferImageActivity extends BaseActivity {
    @Bind(R.id.mGridView)
    StickyGridHeadersGridView gridView;

    @Bind(R.id.tv_uploadImage)
    TextView tv_uploadImage;

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    @Bind(R.id.tv_chooseImage)
    TextView tv_chooseImage;

    @Bind(R.id.tv_tokePhoto)
    TextView tv_tokePhoto;

    /**
     * Item number from the "goodsNo" intent extra; it keys both the history request and the
     * uploads.
     */
    String goodsNo;
    /**
     * Upload parameters, built once in initUploadParams and reused for every crop upload.
     */
    ZJSJRequestParams requestParams;
    private Dialog loadingDialog;
    ReferImageAdapter adapter;
    /**
     * Folder where camera shots and crop outputs are written, taken from
     * Constants.IMAGE_CACHE_DIR.
     */
    private File imageDir;
    /**
     * File path the camera is told to write to; it is saved with the instance state so a recreated
     * activity can still crop the shot.
     */
    private String cameraImagePath;
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_image_activity_layout);
        ButterKnife.bind(this);
        // Restores the camera path when the system rebuilt the activity while the camera app was
        // in front.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        // Registered so onEventMainThread receives UpdateReferImageEvent; onDestroy unregisters.
        eventBus.register(this);
        setTitleRes(R.string.upload_the_reference);
        goodsNo = getIntent().getStringExtra("goodsNo");
        gridView.setAreHeadersSticky(false);
        tv_uploadImage.setOnClickListener(this);
        // Must come after goodsNo is read, because the upload parameters copy its value at this
        // point.
        initUploadParams();
        showLoading();
        loadReferImageHistory();
    }

    private void initUploadParams() {
        imageDir = Constants.IMAGE_CACHE_DIR;
        requestParams = new ZJSJRequestParams(false);
        // The token is copied now, so uploads use the token held when the screen opened.
        requestParams.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
        requestParams.putExtraParams("appType", "1");
        requestParams.putExtraParams("type", "3");
        requestParams.putExtraParams("goodsNo", goodsNo);
        tv_chooseImage.setOnClickListener(this);
        tv_tokePhoto.setOnClickListener(this);
    }

    //加载参考图片历史
    private void loadReferImageHistory() {
        // A separate parameter set holding only the token and item number, unlike the upload set.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        params.put("goodsNo", goodsNo);
        ReferImageHistoryApi referImageHistoryApi = new ReferImageHistoryApi(params, new HttpListener() {
            @Override
            public void onSuccess(String tag, String body, int requestCode) {
                // The dialog is hidden first, so it closes even when parsing fails below.
                hideLoading();
                try {
                    if (body != null) {
                        JSONObject json = new JSONObject(body);
                        // Only a "000" code is parsed as image data; any other code shows the
                        // response's errorMessage as a toast.
                        if ("000".equals(json.optString("code"))) {
                            ReferImageBean referImageBean = GsonUtil.fromJson(body, ReferImageBean.class);
                            // A null or empty list shows the empty view and hides both the grid
                            // and the upload button; otherwise the reverse.
                            if (referImageBean.getData() == null ||
                                referImageBean.getData().isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                tv_uploadImage.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                tv_uploadImage.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.VISIBLE);
                            }
                            // The adapter is built on the first load and refreshed with new data
                            // on later loads, for example after an upload event.
                            if (adapter == null) {
                                adapter = new ReferImageAdapter(activity, referImageBean.getData());
                                gridView.setAdapter(adapter);
                            } else adapter.setDataEntities(referImageBean.getData());

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(activity, PhotoPagerActivity.class);
                                    intent.putExtra("current_item", 0);
                                    intent.putExtra("photos", adapter.getImageUrls2());
                                    // Only this later value, the tapped position, stays in the
                                    // intent, and the viewer receives every image URL the adapter
                                    // holds.
                                    intent.putExtra("current_item", position);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            showError(json.getString("errorMessage"));
                        }
                    }

                } catch (Exception e) {
                    // Parsing or UI errors are printed and otherwise ignored, so the screen keeps
                    // its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String tag, String body, int requestCode) {
                // Failures hide the dialog and toast the response body as given.
                hideLoading();
                showError(body);
            }
        });
        HttpManager.getInstance().send(referImageHistoryApi);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
        // Each call creates and shows a new dialog and keeps only the newest in loadingDialog,
        // which is the one hideLoading dismisses.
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
    public void showError(String errorMen) {
        showLongToast(errorMen);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_uploadImage:
                // The item number travels under the key "goodNo".
                Intent intent = new Intent(this, UploadImageActivity.class);
                intent.putExtra("goodNo", goodsNo);
                startActivity(intent);
                break;
            case R.id.tv_chooseImage: // 相册选择
                PhotoPickerIntent intent1 = new PhotoPickerIntent(this);
                // Allows up to 9 photos, with a camera tile in the picker.
                intent1.setPhotoCount(9);
                intent1.setShowCamera(true);
                // REQUEST_PICK is the code onActivityResult checks for picker results.
                startActivityForResult(intent1, REQUEST_PICK);
                break;
            case R.id.tv_tokePhoto:
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A timestamped name keeps each shot from replacing the last one.
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                Uri imageUri = Uri.fromFile(new File(imageDir, fileName));
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Recorded before the camera starts, since the result intent isn't read for the
                // file location; onActivityResult uses this path instead.
                cameraImagePath = imageUri.getPath();
                startActivityForResult(intent2, REQUEST_CODE_CAPTURE_CAMERA);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, except crop results, which handleCropResult checks.
        if (resultCode == RESULT_OK || requestCode == REQUEST_CROP) {
            // Picker results are not processed here: the returned intent, with its selected
            // photos, is redirected to SelectReferenceImagesActivity together with the item
            // number.
            if (requestCode == REQUEST_PICK) {
                data.setClass(this, SelectReferenceImagesActivity.class);
                data.putExtra("goodNo", goodsNo);
                startActivity(data);
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraImagePath);
                if (cameraImagePath != null) {
                    startCrop(Uri.fromFile(new File(cameraImagePath)));
                }
            }
        }
    }

    /**
     * Uploads the cropped image on success; on RESULT_ERROR it toasts the crop error, and any
     * other code, such as a cancelled crop, is ignored.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            showLoading();
            Uri back = Crop.getOutput(data);
            // path is the output Uri's string form, which CompressPicAsyncTask receives as its
            // single input.
            String path = back.toString();
            LogUtil.log(className, path);
            CompressPicAsyncTask task = new CompressPicAsyncTask(this, requestParams, new CompressPicAsyncTask.UploadPicsCallBack() {
                @Override
                public void onUploaded(String success, String fileNames) {
                    hideLoading();
                    showError(getString(R.string.myshop_modify_success));
                    // The event reaches this activity's onEventMainThread too, which reloads the
                    // history so the new image appears.
                    eventBus.post(new UpdateReferImageEvent());
                }

                @Override
                public void onError(String error) {
                    hideLoading();
                    showError(error);
                }
            });
            task.execute(new String[]{path});
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    /**
     * 切图到本应用临时缓存
     */
    private void startCrop(Uri sourceUri) {
        // A timestamped name in imageDir gives each crop its own output file, separate from the
        // camera shot.
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        Uri destinationUri = Uri.fromFile(new File(imageDir, fileName));
        // The crop is not forced to a square.
        new Crop(sourceUri).output(destinationUri).asSquare(false).start(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery, so a destroyed activity no longer reloads on upload events.
        eventBus.unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateReferImageEvent, so the grid
     * can be updated directly.
     */
    public void onEventMainThread(UpdateReferImageEvent updateReferImageEvent) {
        loadReferImageHistory();
    }
}
