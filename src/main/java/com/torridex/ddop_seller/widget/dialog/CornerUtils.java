/*
 * Builds GradientDrawable backgrounds: a fully rounded fill for a dialog body, and pressed-aware
 * fills for bottom buttons that round only one bottom corner.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 对话框圆角背景
 */
public class CornerUtils {

    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * 底部按钮背景，按下时换色；position 0 为左下圆角，1 为右下圆角
     */
    public static Drawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, bottomCorner(pressColor, radius, position));
        // The empty state set matches every state, so it must come after the pressed entry or the
        // pressed color would never show.
        selector.addState(new int[]{}, bottomCorner(normalColor, radius, position));
        return selector;
    }

    private static Drawable bottomCorner(int color, float r, int position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Radii come in x,y pairs clockwise from top-left, so the last pair is bottom-left and
        // indexes 4 and 5 are bottom-right. Any position other than 0 rounds bottom-right.
        drawable.setCornerRadii(position == 0 ? new float[]{0, 0, 0, 0, 0, 0, r, r}
                : new float[]{0, 0, 0, 0, r, r, 0, 0});
        return drawable;
    }
}
