/*
 * Draws a resource drawable as an inline emoji, scaled to a fixed height with its aspect ratio
 * kept and placed within a container height. getDrawable loads it lazily and computes width,
 * bounds and vertical offset. draw reads it through a weak-reference cache and, for baseline
 * alignment, centers it on the line.
 */
package com.torridex.ddop_seller.im.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.torridex.ddop_seller.R;

import java.lang.ref.WeakReference;

class EmojiconSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resourceId;
    private final int size;
    private int width;
    private int height;
    private final int containerHeight;
    private Drawable drawable;
    private WeakReference<Drawable> cachedDrawable;
    private int verticalOffset;

    public EmojiconSpan(Context context, int resourceId, int size, int verticalAlignment, int containerHeight) {
        super(verticalAlignment);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        this.height = size;
        this.width = size;

        this.containerHeight = containerHeight;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
            	drawable = context.getResources().getDrawable(resourceId);
                height = size;
                // Width keeps the aspect ratio: a 64 by 48 drawable at size 24 gets width 32.
                width = (drawable.getIntrinsicWidth() * height) / drawable.getIntrinsicHeight();
                // With DIMEN_3_0PX resolving to 3, containerHeight 40 and size 24, the offset is 3
                // + 8 = 11, giving bounds from 0,11 to 32,35.
                verticalOffset = (int) context.getResources().getDimension(R.dimen.DIMEN_3_0PX) + (containerHeight - height) / 2;
                drawable.setBounds(0, verticalOffset, width, verticalOffset + height);

            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            // Centers the image between top and bottom, subtracting verticalOffset to cancel the
            // offset held in the bounds: top 0, bottom 40, height 24 and offset 11 give -3, so the
            // image spans 8 to 32.
            transY = top + ((bottom - top) / 2 ) - ((b.getBounds().bottom - b.getBounds().top) / 2) - verticalOffset;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        // The drawable field holds a strong reference, so once loaded the weak reference is not
        // cleared.
        if (cachedDrawable == null || cachedDrawable.get() == null) {
            cachedDrawable = new WeakReference<Drawable>(getDrawable());
        }
        return cachedDrawable.get();
    }
}
