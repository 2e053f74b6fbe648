/*
 * Draws an on/off switch as a rounded track with a white round knob, reading the checked state
 * each time it draws; clicking toggles the state and the view then redraws.
 */
package com.torridex.ddop_seller.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角底条加圆形滑块，打开时滑块在右边、底条变绿
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // onDraw reads isChecked, so a state change needs a redraw to show.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 51 by 31 density-independent pixels unless the parent's measure spec
        // dictates otherwise; at density 2 that is 102 by 62 pixels.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Leaves a gap between knob and track edge: at a height of 62 the radius is 31 and the
        // knob radius 31 - 3.875 = 27.125.
        float margin = height / 16;
        // The knob centre sits one radius in from whichever end matches the state, so it is level
        // with the track's rounded end.
        float cx = isChecked() ? getWidth() - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - margin, mPaint);
    }
}
