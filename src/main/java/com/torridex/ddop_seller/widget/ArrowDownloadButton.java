/*
 * A four-state machine in mState decides what onDraw paints: an arrow in IDLE, the same arrow
 * shrinking while ANIMATING, a progress or spinning arc in LOADING, and a check mark in DONE once
 * setProgress reaches 100. Each setter invalidates, and reset returns to IDLE with progress and
 * animation cleared.
 */
package com.torridex.ddop_seller.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载按钮：圆圈里一个向下的箭头。开始后箭头缩进圆心(动画)，
 * 然后圆圈上转动进度，进度到 100 时显示对勾。
 */
public class ArrowDownloadButton extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ANIMATING = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_DONE = 3;
    private static final int COLOR = 0xFFFF5A00;
    private static final int MAX_DARK_ALPHA = 0x99;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mState = STATE_IDLE;
    private float mProgress;
    /**
     * Animation fraction from 0 to 1; the arrow length is scaled by 1 minus this value.
     */
    private float mAnimValue;
    private int mDarkAlpha;
    private ValueAnimator mAnimator;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimating() {
        // Cancelling first keeps two animators from both writing mAnimValue.
        cancelAnimator();
        mState = STATE_ANIMATING;
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires on cancel; every caller that cancels sets its own
                // state right afterwards, so only a run that finishes is left in LOADING.
                if (mState == STATE_ANIMATING) {
                    mState = STATE_LOADING;
                    invalidate();
                }
            }
        });
        mAnimator.start();
    }

    public boolean isAnimating() {
        return mState == STATE_ANIMATING;
    }

    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    /** @param progress 0 到 100，到 100 即完成 */
    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 becomes 100 and finishes, and -5 becomes 0; below 100 the
        // state is unchanged, so progress is only drawn once LOADING.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mProgress >= 100) {
            cancelAnimator();
            mState = STATE_DONE;
        }
        invalidate();
    }

    public void reset() {
        cancelAnimator();
        mState = STATE_IDLE;
        mProgress = 0;
        mAnimValue = 0;
        invalidate();
    }

    /** true 显示深色底，false 去掉 */
    public void fade(boolean isFade) {
        setDarkAlpha(isFade ? MAX_DARK_ALPHA : 0);
    }

    /** 底部面板移动 dis 像素：向上(负数)底色加深，向下变浅 */
    public void fadeDisplay(int dis) {
        // Example: alpha 64 and dis -30 give 94; setDarkAlpha then clamps the result to 0..0x99.
        setDarkAlpha(mDarkAlpha - dis);
    }

    private void setDarkAlpha(int alpha) {
        mDarkAlpha = Math.max(0, Math.min(MAX_DARK_ALPHA, alpha));
        invalidate();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square, e.g. 80px at density 2; resolveSize still honours an exact or
        // at-most size from the parent.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float stroke = r / 10f;
        if (mDarkAlpha > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.argb(mDarkAlpha, 0, 0, 0));
            canvas.drawCircle(cx, cy, r, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(COLOR);
        // Pulling r in by one stroke width keeps the stroke, centred on the path, inside the view:
        // with r 40 and stroke 4 the ring sits at 36.
        r -= stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        switch (mState) {
            case STATE_IDLE:
            case STATE_ANIMATING:
                canvas.drawCircle(cx, cy, r, mPaint);
                // 箭头随动画缩到圆心
                float scale = 1 - mAnimValue;
                // The shaft spans cy-len to cy+len and both wings meet at the tip cy+len; at
                // fraction 1 len is 0 and the lines collapse to a point.
                float len = r / 2 * scale;
                canvas.drawLine(cx, cy - len, cx, cy + len, mPaint);
                canvas.drawLine(cx - len / 2, cy + len / 2, cx, cy + len, mPaint);
                canvas.drawLine(cx + len / 2, cy + len / 2, cx, cy + len, mPaint);
                break;
            case STATE_LOADING:
                if (mProgress > 0) {
                    // The sweep is progress times 3.6 degrees from the top, so 25 gives a
                    // 90-degree arc.
                    canvas.drawArc(mOval, -90, mProgress * 3.6f, false, mPaint);
                } else {
                    // 没有进度时转圈
                    canvas.drawArc(mOval, (SystemClock.uptimeMillis() / 3) % 360, 90, false, mPaint);
                    // The arc's start angle grows one degree per 3 ms, a full turn per 1080 ms;
                    // asking for the next frame keeps it turning while progress stays 0.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            case STATE_DONE:
                canvas.drawCircle(cx, cy, r, mPaint);
                // Check mark: a short stroke down to a low point left of centre, then a long
                // stroke up to the right.
                canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, mPaint);
                canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, mPaint);
                break;
        }
    }
}
