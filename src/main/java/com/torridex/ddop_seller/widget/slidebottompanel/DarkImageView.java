/*
 * Darkens an ImageView by laying a translucent black color filter over it, with alpha kept between
 * 0 and 0x99. fade jumps to either end of that range. fadeDisplay shifts the current alpha by a
 * pixel distance, and setDarkAlpha clamps the value and applies it.
 */
package com.torridex.ddop_seller.widget.slidebottompanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 随底部面板移动而变暗的图片
 */
public class DarkImageView extends ImageView {

    /**
     * 0x99 is 153 of 255, so the image never goes fully black.
     */
    private static final int MAX_ALPHA = 0x99;
    /**
     * The current overlay alpha; 0 means the color filter is removed.
     */
    private int mDarkAlpha = 0;

    public DarkImageView(Context context) {
        super(context);
    }

    public DarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true 完全变暗，false 恢复 */
    public void fade(boolean isFade) {
        setDarkAlpha(isFade ? MAX_ALPHA : 0);
    }

    /** 面板移动 dis 像素：向上(负数)变暗，向下变亮 */
    public void fadeDisplay(int dis) {
        // Subtracts the distance from the alpha. Starting at 0, dis = -50 gives 50; from 50, dis =
        // 200 gives -150, which is clamped to 0.
        setDarkAlpha(mDarkAlpha - dis);
    }

    private void setDarkAlpha(int alpha) {
        mDarkAlpha = Math.max(0, Math.min(MAX_ALPHA, alpha));
        if (mDarkAlpha == 0) {
            clearColorFilter();
        } else {
            // SRC_ATOP tints only where the image has pixels, so transparent areas stay
            // transparent.
            setColorFilter(Color.argb(mDarkAlpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
