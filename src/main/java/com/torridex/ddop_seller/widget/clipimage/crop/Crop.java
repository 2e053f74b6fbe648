/*
 * Builder over com.soundcloud.android.crop.Crop. It collects the source, the output and the square
 * flag, and each start call builds a library request from them and launches it.
 */
package com.torridex.ddop_seller.widget.clipimage.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * 裁剪图片：交给 android-crop（CropImageActivity），结果以请求码 6709 返回。
 */
public class Crop {
    private final Uri mSource;
    private Uri mOutput;
    private boolean mSquare;

    public Crop(Uri source) {
        mSource = source;
    }

    public Crop output(Uri output) {
        mOutput = output;
        return this;
    }

    /** true 时裁成正方形，否则自由比例 */
    public Crop asSquare(boolean square) {
        mSquare = square;
        return this;
    }

    public void start(Activity activity) {
        build().start(activity);
    }

    public void start(Context context, Fragment fragment) {
        build().start(context, fragment);
    }

    private com.soundcloud.android.crop.Crop build() {
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(mSource, mOutput);
        // Without asSquare(true) the library request gets no aspect setting.
        return mSquare ? crop.asSquare() : crop;
    }

    /** 裁剪结果文件的 Uri */
    public static Uri getOutput(Intent result) {
        return com.soundcloud.android.crop.Crop.getOutput(result);
    }
}
