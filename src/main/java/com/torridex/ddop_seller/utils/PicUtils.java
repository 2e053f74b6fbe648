/*
 * Writes bitmaps as JPEG files: blurred images into the blur folder and upload images into the
 * image folder. When no bitmap is given, compressAndSave decodes the file at path with a
 * power-of-two sample size that fits the size limits.
 */
package com.torridex.ddop_seller.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class PicUtils {

    /**
     * 把模糊处理后的图片保存到Constants.BLUR_FILE_DIR
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        return save(bitmap, new File(Constants.BLUR_FILE_DIR, fileName));
    }

    /**
     * 压缩到不超过maxWidth x maxHeight后保存到Constants.IMAGE_DIR；bitmap为null时从path读取
     */
    public static boolean compressAndSave(Bitmap bitmap, String path, Context context,
                                          int maxWidth, int maxHeight, String fileName) {
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Doubles until the limits scaled by sampleSize cover the image; example: 4000x3000
            // with limits 1080x1920 goes 1, 2, 4 and decodes at 1000x750. maxWidth and maxHeight
            // must be positive.
            while (options.outWidth > maxWidth * sampleSize
                    || options.outHeight > maxHeight * sampleSize) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
            // An unreadable or non-image file decodes to null and is reported as false.
            if (bitmap == null) {
                return false;
            }
        }
        // A bitmap passed in is saved as is, without resizing to the limits.
        return save(bitmap, new File(Constants.IMAGE_DIR, fileName));
    }

    private static boolean save(Bitmap bitmap, File file) {
        // Creates the target folder on demand; its result is ignored, and a failure shows up when
        // the stream opens.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 80 for both folders; the return value reports whether compress wrote
            // the data.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.close(out);
        }
    }
}
