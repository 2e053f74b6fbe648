/*
 * Blurs a Fresco-decoded bitmap in place by running a sliding box average twice over the rows and
 * the columns. blurRows averages each row and writes the result transposed. Calling it with width
 * and height swapped therefore blurs the columns and transposes back. One shared instance is used,
 * and its cache key depends only on the radius.
 */
package com.torridex.ddop_seller.widget.postprocessor;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Fresco 后处理：把图片做高斯近似模糊(两遍盒式模糊)，用作背景
 */
public class ImageBlurProcessor extends BasePostprocessor {

    /**
     * Each average covers 2 * 12 + 1 = 25 pixels.
     */
    private static final int RADIUS = 12;
    private static final ImageBlurProcessor INSTANCE = new ImageBlurProcessor();

    private ImageBlurProcessor() {
    }

    public static ImageBlurProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "ImageBlurProcessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Results are cached under "blur_12", so every image blurred with this radius shares the
        // same key prefix.
        return new SimpleCacheKey("blur_" + RADIUS);
    }

    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Holds the transposed intermediate image between the two blurRows calls of each pass.
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs the rows into temp, then the columns back into pixels. After each pass,
        // pixels is again in normal row order.
        for (int pass = 0; pass < 2; pass++) {
            blurRows(pixels, temp, width, height);
            blurRows(temp, pixels, height, width);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** 每一行取 2*RADIUS+1 个像素的平均，结果转置写入 out，两次调用即横竖各模糊一遍 */
    private static void blurRows(int[] in, int[] out, int width, int height) {
        // div is 25; each channel sum is divided by it with integer truncation.
        int div = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window for x = 0 with edge clamping. Indices -12 to 0 all read pixel 0, so
            // the first pixel counts 13 times and pixels 1 to 12 once each.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int c = in[row + Math.max(0, Math.min(width - 1, i))];
                // Unsigned shift keeps alpha in 0 to 255, because the sign bit belongs to the
                // alpha byte.
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                // Writing to x * height + y stores column x of the input as row x of the output,
                // which performs the transpose.
                out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step. It adds the pixel at x + 13 and drops the one at x -
                // 12, each clamped to the row. For x = 0 it adds pixel 13 and removes one of the
                // repeated pixel 0 copies.
                int add = in[row + Math.min(width - 1, x + RADIUS + 1)];
                int remove = in[row + Math.max(0, x - RADIUS)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }
}
