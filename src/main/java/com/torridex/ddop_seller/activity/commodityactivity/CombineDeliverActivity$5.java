package com.torridex.ddop_seller.activity.commodityactivity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import java.io.File;

class CombineDeliverActivity$5 implements OnBtnRightClickL {
    final com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity;
    CombineDeliverActivity$5(com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick() {
        // The directory is kept on the activity because startCrop writes the cropped file there
        // too.
        activity.cameraDir = Constants.PHOTO_DIR;
        if (!Constants.PHOTO_DIR.exists())
            Constants.PHOTO_DIR.mkdirs();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
        Uri outputFileUri = Uri.fromFile(new File(activity.cameraDir, fileName));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The path is stored before launch so onActivityResult can find the shot. 1458 must match
        // cameraRequestCode.
        activity.cameraPicPath = outputFileUri.getPath();
        activity.startActivityForResult(cameraIntent, 1458);
    }
}
