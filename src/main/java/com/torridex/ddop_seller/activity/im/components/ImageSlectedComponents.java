/*
 * Builds the chat tools panel with three entries: camera capture, single-photo gallery pick and a
 * goods-recommend entry. initViews inflates the layout, wires the three click handlers and makes
 * sure the photo directory exists, so it must run before openCamera. The camera path writes into a
 * timestamp-named file under that directory and remembers its path, while the gallery path
 * launches a one-photo picker. The hosting activity has to forward its results to
 * handleActivityResult, which passes the resulting file path to OnImgSelectedListener. The
 * recommend entry only notifies OnGoodRecommendListener.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.Constants;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_PICK;

/**
 * 图片选择组件(包括相机拍摄，相册选择，以及商品推荐入口)
 */

public class ImageSlectedComponents extends BaseComponents implements IActivityBradge{
    View cameraView;
    View localPicView;
    View goodRecommendView;
    /**
     * handleActivityResult compares against this code to tell camera results apart from gallery
     * results, which arrive with REQUEST_PICK.
     */
    public static int cameraRequestCode = 0x65;

    OnImgSelectedListener imgSelectedListener;
    OnGoodRecommendListener goodRecommendListener;

    /**
     * Overwritten on every openCamera call, so only the latest capture target is reported. On
     * RESULT_OK the camera has written into this file, and the path is read from here rather than
     * from the result Intent.
     */
    public String capturePath;
    public String captureFileName;
    File saveDir;

    private final String tag = "ImageSlectedComponents";


    public ImageSlectedComponents(Context context) {
        // The null inflater is harmless here because initViews inflates through
        // LayoutInflater.from(context).
        super(null, context);
    }

    public ImageSlectedComponents(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    @Override
    public void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.im_chat_activity_toolspanel_img, null);
        cameraView = view.findViewById(R.id.im_chttools_camear_ll);
        localPicView = view.findViewById(R.id.im_chttools_localpic_ll);
        goodRecommendView = view.findViewById(R.id.im_chttools_goodrecommend_ll);

        bindCameraClick();
        bindLocalPicClick();
        bindRecommendClick();

        // Sets saveDir, which createCaptureFile needs in order to place the capture file.
        createSaveDir();
    }

    public void setRecommendVisibility(int visibility) {
        goodRecommendView.setVisibility(visibility);
    }

    private void createSaveDir() {
        saveDir = Constants.PHOTO_DIR;
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }


    private void bindCameraClick() {
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
    }

    private void bindLocalPicClick() {
        localPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
    }

    private void bindRecommendClick() {
        goodRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodRecommendListener != null)
                    goodRecommendListener.onGoodRecommend();
            }
        });
    }

    public void openCamera() {
        // context must be an Activity, because the result returns to that activity and it must
        // call handleActivityResult.
        final Activity mActivity = (Activity) context;
        final Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image to this
        // file.
        it.putExtra("output", Uri.fromFile(createCaptureFile()));
        mActivity.startActivityForResult(it, cameraRequestCode);
    }

    private File createCaptureFile() {
        // The millisecond timestamp gives later captures distinct names, for example 1234567.jpg
        // followed by 1234890.jpg.
        captureFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir, captureFileName);

        capturePath = file.getAbsolutePath();
        return file;
    }

    final void openPhotoPicker() {
        Activity mActivity = (Activity) context;

        // Only one photo can be picked, so handleActivityResult reads only index 0 of the returned
        // list.
        final int maxCount = 1;
        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.setPhotoCount(maxCount);
        intent.setShowCamera(false);
        // Reuses the crop library's REQUEST_PICK constant as this picker's request code.
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and no listener is called.
        if (resultCode ==  Activity.RESULT_OK) {
            // REQUEST_PICK must match the request code used in openPhotoPicker.
            if (requestCode == REQUEST_PICK) {//图库选择
                if (data != null) {
                    final List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    String item = photos.get(0);

                    // An empty path is not reported.
                    if (imgSelectedListener != null && !TextUtils.isEmpty(item))
                        imgSelectedListener.onImageSelected(item);
                }
            }
            else if (requestCode == cameraRequestCode) {//拍照
                // capturePath stays null until openCamera has run on this instance.
                if (capturePath != null && imgSelectedListener != null) {
                    imgSelectedListener.onImageSelected(capturePath);
                }
            }
        }
    }


    public void setOnGoodRecommendListener(OnGoodRecommendListener l) {
        goodRecommendListener = l;
    }

    public interface OnGoodRecommendListener {
        void onGoodRecommend();
    }

    public void setOnImgSelectedListener(OnImgSelectedListener l) {
        imgSelectedListener = l;
    }

    public interface OnImgSelectedListener {
        void onImageSelected(String path);
    }
}
