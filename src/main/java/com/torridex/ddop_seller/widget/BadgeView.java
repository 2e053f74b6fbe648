/*
 * Styles a TextView as a red badge with white, centred 11sp text, all set in the constructor.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红底白字的圆角未读数角标
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 9dp radius with an 18dp minimum height makes a single digit a circle; wider text
        // stretches it into a pill with 5dp side padding.
        background.setCornerRadius(9 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }
}
