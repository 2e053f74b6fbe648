/*
 * Shows two full-height pages stacked vertically and moves them as one with a ViewDragHelper.
 * frameView1's top holds the position, and whenever either child moves the other is offset by the
 * same dy, so page two stays one viewHeight below page one. onInterceptTouchEvent passes vertical
 * drags to the helper, and onViewReleased picks the page to settle on. computeScroll then runs
 * that settle frame by frame, and when the helper goes idle the page shown is stored in
 * mShowingSecond, which onLayout uses to place the pages.
 */
package com.torridex.ddop_seller.widget.verticalslide;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一页拉到底后继续上拉显示第二页，第二页在顶部时下拉回到第一页。
 * 两页是前两个子 View，各占满整个布局。
 */
public class DragLayout extends ViewGroup {

    /** 松手时超过这个速度就翻页 */
    private static final int VEL_THRESHOLD = 100;
    /** 松手时拖过这个距离就翻页(px) */
    private static final int DISTANCE_THRESHOLD = 100;

    private final ViewDragHelper mDragHelper;
    /**
     * The helper's slop, which the sensitivity of 10 passed to create has already divided down, so
     * a short vertical move is enough to intercept.
     */
    private final int mTouchSlop;
    private View frameView1;
    private View frameView2;
    private int viewHeight;
    /**
     * Page the helper last settled on; onLayout reads it only while no drag or settle is running.
     */
    private boolean mShowingSecond;
    private float mDownX;
    private float mDownY;
    private ShowNextPageNotifier nextPageListener;

    public interface ShowNextPageNotifier {
        void onShowNextPage();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 10f, new DragHelperCallback());
        mTouchSlop = mDragHelper.getTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    /** 滑到第 index 页，1 是第一页，2 是第二页 */
    public void setIndex(int index) {
        if (frameView1 == null) {
            return;
        }
        // Both pages follow frameView1's top: 0 shows page one and -viewHeight shows page two, so
        // any index above 1 means page two.
        int top = index <= 1 ? 0 : -viewHeight;
        // True only when movement is needed; computeScroll carries it on, and
        // onViewPositionChanged drags page two along.
        if (mDragHelper.smoothSlideViewTo(frameView1, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (frameView1 == null) {
            return false;
        }
        // A negative direction is true only when page one has moved up (page two showing), and a
        // positive one while page two is still below the top edge.
        return direction < 0 ? frameView1.getTop() < 0 : frameView2.getTop() > 0;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == frameView1 || child == frameView2;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper start a vertical drag even when the touch lands on
            // a clickable child.
            return viewHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == frameView1) {
                // frameView1 stays within -viewHeight..0 and frameView2 within 0..viewHeight, so
                // neither page passes the other's rest position.
                return Math.max(-viewHeight, Math.min(0, top));
            }
            return Math.max(0, Math.min(viewHeight, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 两页一起移动
            if (changedView == frameView1) {
                frameView2.offsetTopAndBottom(dy);
            } else {
                frameView1.offsetTopAndBottom(dy);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            if (releasedChild == frameView1) {
                // With viewHeight 1000: released at top -150 with yvel 0 goes to page two; a fling
                // up at yvel -500 goes there from any position; at -150 but flung down at yvel 300
                // it returns to 0.
                boolean next = yvel < -VEL_THRESHOLD || (frameView1.getTop() < -DISTANCE_THRESHOLD && yvel <= VEL_THRESHOLD);
                finalTop = next ? -viewHeight : 0;
            } else {
                // Mirror rule: a fast downward release, or a pull past 100 px without an upward
                // fling, sends frameView2 to viewHeight and brings page one back.
                boolean back = yvel > VEL_THRESHOLD || (frameView2.getTop() > DISTANCE_THRESHOLD && yvel >= -VEL_THRESHOLD);
                finalTop = back ? viewHeight : 0;
            }
            if (mDragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // Only the settled position counts, so the listener fires once per arrival on page
                // two and not again while it stays there.
                boolean second = frameView2.getTop() == 0;
                if (second && !mShowingSecond && nextPageListener != null) {
                    nextPageListener.onShowNextPage();
                }
                mShowingSecond = second;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (frameView1 == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragHelper.processTouchEvent(ev);
        }
        // 只拦截竖直方向的滑动
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // If the slop were 16, a move of 20 px down and 5 px sideways is intercepted, while 10 px
        // down, or 30 px sideways with 20 down, stays with the child.
        return shouldIntercept && dy > mTouchSlop && dy > dx;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        // Consuming every event keeps the rest of the gesture coming to the helper after
        // interception.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (frameView1 == null) {
            return;
        }
        viewHeight = b - t;
        // 拖动中保持当前位置，否则按当前页摆放
        int top = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                ? (mShowingSecond ? -viewHeight : 0) : frameView1.getTop();
        frameView1.layout(0, top, r - l, top + viewHeight);
        frameView2.layout(0, top + viewHeight, r - l, top + 2 * viewHeight);
    }
}
