/*
 * ImageView that tints its drawable while pressed and clears the tint once released.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时变暗的小图标按钮
 */
public class ThumbnailView extends ImageView {

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // Draws black at alpha 0x66 over the image. SRC_ATOP darkens only opaque drawable
            // pixels and leaves transparent ones untouched.
            setColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
