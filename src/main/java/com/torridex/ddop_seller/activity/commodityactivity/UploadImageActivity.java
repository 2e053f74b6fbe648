/*
 * Lets a seller add reference images for one goods number from the gallery or the camera. Gallery
 * picks, up to nine, are forwarded with the goods number to SelectReferenceImagesActivity. A
 * camera shot is written to a timestamped file in the image directory and cropped.
 * CompressPicAsyncTask then compresses it and uploads it using requestParams, and a successful
 * upload posts UpdateReferImageEvent on the event bus. cameraFilePath is kept in the saved
 * instance state, so the camera result can still be found if the activity is recreated while the
 * camera is open.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.SelectReferenceImagesActivity;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.event.UpdateReferImageEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;

import java.io.File;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

public class UploadImageActivity extends BaseActivity {

    private File imageDir;
    private Dialog loadingDialog;
    
    /**
     * Read from the "goodNo" intent extra. It is sent as goodsNo with uploads and passed on to the
     * gallery flow.
     */
    String goodNo;
    
    @Bind(R.id.tv_chooseImage)
    TextView chooseImageText;
    @Bind(R.id.tv_tokePhoto)
    TextView takePhotoText;

    /**
     * Built once in onCreate and reused for every upload.
     */
    ZJSJRequestParams requestParams;

    private String cameraFilePath;
    private static final int CAMERA_REQUEST_CODE = 1458;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_image_activity_layout);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
        }
        goodNo = getIntent().getStringExtra("goodNo");
        setTitleRes(R.string.upload_the_reference);
        imageDir = Constants.IMAGE_DIR;
        // Runs after goodNo is read, because the goods number is copied into requestParams.
        showLoading2();
        
        chooseImageText.setOnClickListener(this);
        takePhotoText.setOnClickListener(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
    }

    /**
     * Sets the fixed extra parameters for every upload: the application's current token, appType
     * "1", type "3" and the goods number.
     */
    private void showLoading2(){
        requestParams = new ZJSJRequestParams(false);
        requestParams.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
        requestParams.putExtraParams("appType","1");
        requestParams.putExtraParams("type", "3");
        requestParams.putExtraParams("goodsNo", goodNo);
    }
    
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on each call; hideLoading dismisses the most recently created one.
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
        return this;
    }

    @Override
    public void onClick(View v) {

        // Makes sure the image directory exists before the camera or the cropper is asked to write
        // a file into it.
        if (!Constants.IMAGE_DIR.exists()) {
            Constants.IMAGE_DIR.mkdirs();
        }
        switch (v.getId()) {
            case R.id.tv_chooseImage:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setPhotoCount(9);
                intent.setShowCamera(true);
                // The result comes back under the crop library's REQUEST_PICK code, which
                // onActivityResult routes to the reference-image screen.
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.tv_tokePhoto:
                Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
                // The millisecond timestamp gives each shot its own file name.
                String filename = "Temp_camera"+String.valueOf(System.currentTimeMillis());
                Uri uri = Uri.fromFile(new File(imageDir, filename));
                in.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Remembered for onActivityResult, because with EXTRA_OUTPUT the camera writes to
                // this file and the returned intent need not carry the path.
                cameraFilePath = uri.getPath();
                startActivityForResult(in, CAMERA_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, except crop results, which report their own errors.
        if (resultCode == RESULT_OK || requestCode == REQUEST_CROP) {
            if (requestCode == REQUEST_PICK) {
                // Reuses the picker's result intent, with its selected photos, to launch
                // SelectReferenceImagesActivity, and adds the goods number.
                data.setClass(this, SelectReferenceImagesActivity.class);
                data.putExtra("goodNo", goodNo);
                startActivity(data);
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA "+cameraFilePath);
                // A null path, meaning no shot was started in this instance or the restored state,
                // skips cropping.
                if (cameraFilePath != null){
                    startCrop(Uri.fromFile(new File(cameraFilePath)));
                }
            }
        }
    }

    /**
     * On success, compresses and uploads the cropped file; the loading dialog stays until either
     * callback runs. RESULT_ERROR shows the crop error text. Any other code, such as a cancelled
     * crop, does nothing.
     */
    private void handleCropResult(int resultCode,Intent data){
        if (resultCode == RESULT_OK) {

            showLoading();
            // The output Uri's string form is what the compression task receives.
            String pathString = Crop.getOutput(data).toString();
            LogUtil.debug(className,pathString);
            new CompressPicAsyncTask(UploadImageActivity.this, requestParams, new CompressPicAsyncTask.UploadPicsCallBack() {
                @Override
                public void onUploaded(String path, String judgeStr) {
                    hideLoading();
                    showError(getString(R.string.myshop_modify_success));
                    // Posted only after a successful upload, once the dialog is dismissed.
                    eventBus.post(new UpdateReferImageEvent());
                }

                @Override
                public void onError(String error) {
                    hideLoading();
                    showError(error);
                }
            }).execute(new String[]{pathString});
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    private void startCrop(Uri source) {
        // The crop writes to a new timestamped file in the same directory, and the camera file
        // stays as its source.
        String filename = "Temp_"+String.valueOf(System.currentTimeMillis());
        Uri desintion = Uri.fromFile(new File(imageDir, filename));
        Crop crop = new Crop(source).output(desintion);
        crop.asSquare(false).start(UploadImageActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
