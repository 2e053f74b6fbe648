/*
 * Draws one dot per adapter page of the attached ViewPager and a filled selected dot over them;
 * the page listener feeds mPosition and mPositionOffset, and onDraw turns them into an x position.
 * Every setter invalidates. Only a Context constructor exists, so the view is created in code.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 下面的圆点指示器
 */
public class CircleIndicator extends View {

    /** 圆点在控件里的水平位置 */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    /** INSIDE：选中点停在当前页；OUTSIDE：选中点随滑动在两点之间移动 */
    public enum Mode {
        INSIDE, OUTSIDE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private Gravity mGravity = Gravity.CENTER;
    private Mode mMode = Mode.OUTSIDE;
    private int mBackground = 0xFFCCCCCC;
    private int mSelectedBackground = 0xFF333333;
    /**
     * Radius and margin are in pixels.
     */
    private float mRadius = 10;
    private float mMargin = 20;
    /** 为 true 时未选中的点只画圆环 */
    private boolean mStroke;
    private int mPosition;
    private float mPositionOffset;

    public CircleIndicator(Context context) {
        super(context);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The listener checks mMode on each call, so changing the mode later takes effect
                // without registering again.
                if (mMode == Mode.OUTSIDE) {
                    mPosition = position;
                    mPositionOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mMode == Mode.INSIDE) {
                    mPosition = position;
                    mPositionOffset = 0;
                    invalidate();
                }
            }
        });
        invalidate();
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setIndicatorMode(Mode mode) {
        mMode = mode;
        invalidate();
    }

    public void setIndicatorBackground(int color) {
        mBackground = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        mSelectedBackground = color;
        invalidate();
    }

    public void setIndicatorRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public void setIndicatorMargin(float margin) {
        mMargin = margin;
        invalidate();
    }

    public void setIndicatorStroke(boolean stroke) {
        mStroke = stroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a ViewPager with an adapter is set and that adapter has pages.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * mRadius + mMargin;
        // Example: radius 10, margin 20, 3 pages: step 40, row length 100; in a 300px-wide view
        // CENTER starts at 100, giving dot centres 110, 150 and 190.
        float length = count * step - mMargin;
        float start = 0;
        // When the row is as wide as the view or wider, it starts at 0 whatever the gravity.
        if (length < getWidth() && mGravity != Gravity.LEFT) {
            start = mGravity == Gravity.CENTER ? (getWidth() - length) / 2 : getWidth() - length;
        }
        float cy = getHeight() / 2f;
        float strokeWidth = mRadius / 4;
        mPaint.setColor(mBackground);
        mPaint.setStyle(mStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidth);
        // Shrinking by half the stroke keeps a ring's outer edge at mRadius, matching a filled
        // dot.
        float r = mStroke ? mRadius - strokeWidth / 2 : mRadius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + mRadius + i * step, cy, r, mPaint);
        }
        // In OUTSIDE mode an offset of 0.5 between pages 0 and 1 puts the selected dot at 130 in
        // the example above, halfway between them.
        float offset = mMode == Mode.OUTSIDE ? mPositionOffset : 0;
        mPaint.setColor(mSelectedBackground);
        mPaint.setStyle(Paint.Style.FILL);
        // The selected dot is always filled at full radius and covers its ring.
        canvas.drawCircle(start + mRadius + (mPosition + offset) * step, cy, mRadius, mPaint);
    }
}
