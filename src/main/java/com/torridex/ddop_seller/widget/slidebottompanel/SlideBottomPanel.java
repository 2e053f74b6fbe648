/*
 * Drags the last child, the panel, vertically by changing its translationY. The range runs from 0
 * (expanded) to 66% of the control's height (collapsed). Touch handling decides when a vertical
 * drag starts, and setPanelY moves the panel together with observer views, dimmed views and the
 * listener. On release, settle animates to whichever end the threshold picks. Only when the
 * animation ends does it change mIsPanelShowing and the layout flags. onLayout puts the panel back
 * at its resting position unless a drag, an animation or the expanded state prevents it.
 */
package com.torridex.ddop_seller.widget.slidebottompanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.torridex.ddop_seller.widget.ArrowDownloadButton;
import com.torridex.ddop_seller.widget.customtextview.DarkTextView;
import com.torridex.ddop_seller.widget.verticalslide.DragLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滑出面板。最后一个子 View 是面板：收起时它的顶端在控件高度的 2/3 处，
 * 向上拖过 1/4 行程展开到顶端；展开后内容已在顶部时向下拖可收起。
 * 商品信息加载成功前(或显示运费商品时)不能拖动。
 */
public class SlideBottomPanel extends FrameLayout {

    /**
     * The collapsed translation is this ratio of the height; a 1200 px control collapses to 792.
     */
    private static final float COLLAPSED_RATIO = 0.66f;
    private static final long ANIM_DURATION = 300;

    private final int mTouchSlop;
    private final List<View> mOtherViews = new ArrayList<View>();
    /**
     * Empty by default, so setPanelY can loop over it before any views are set; the given array is
     * stored as-is.
     */
    private View[] mObserverViews = new View[0];
    private OnSBPDragListener mOnSBPDragListener;
    private ValueAnimator mAnimator;
    /**
     * Changes only when a settle animation ends.
     */
    private boolean mIsPanelShowing;
    /** 拖动和动画中，布局不把面板放回原位 */
    private boolean mForbidOnLayout;
    /** 面板展开后，布局不把面板放回原位 */
    private boolean mSkuOnLayout;
    /**
     * Both flags gate dragging through canDrag: info must be loaded and the postage view must not
     * be showing.
     */
    private boolean mLoadInfoSuccess;
    private boolean mPostageIsShowing;
    /**
     * Set once a gesture passes checkStartDrag; from then on moves go to setPanelY.
     */
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Y of the previous move event; drags move the panel by the difference from it.
     */
    private float mLastY;

    public interface OnSBPDragListener {
        /** @param dis 面板这次移动的像素，向下为正 */
        void onPanelDrag(int dis);

        /**
         * Called after an animation expands the panel, and only if it was collapsed before.
         */
        void onPanelExpand(float depth);

        /**
         * Called after an animation collapses the panel, and only if it was expanded before.
         */
        void onPanelCollapse(float depth);
    }

    public SlideBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSBPDragListener(OnSBPDragListener listener) {
        mOnSBPDragListener = listener;
    }

    /** 随面板位置变暗的 View(DarkTextView、ArrowDownloadButton) */
    public void setObeseverOtherView(View view) {
        // Null and duplicate views are ignored.
        if (view != null && !mOtherViews.contains(view)) {
            mOtherViews.add(view);
        }
    }

    /** 面板向下拖时跟着下移的 View */
    public void setObeseverViews(View[] views) {
        mObserverViews = views;
    }

    public void setForbidOnLayout(boolean forbidOnLayout) {
        mForbidOnLayout = forbidOnLayout;
    }

    public void setSkuOnLayout(boolean skuOnLayout) {
        mSkuOnLayout = skuOnLayout;
    }

    public void setLoadInfoSuccess(boolean loadInfoSuccess) {
        mLoadInfoSuccess = loadInfoSuccess;
    }

    public void setmPostageIsShowing(boolean postageIsShowing) {
        mPostageIsShowing = postageIsShowing;
    }

    public boolean isPanelShowing() {
        return mIsPanelShowing;
    }

    public void hide() {
        // Does nothing when already collapsed or without children.
        if (mIsPanelShowing && getChildCount() > 0) {
            settle(false);
        }
    }

    /** 面板里的内容回到顶部 */
    public void returnTop() {
        returnTop(this);
    }

    /**
     * Walks the whole subtree. It resets DragLayout through setIndex(1), scrolls ScrollViews to 0
     * and selects item 0 in lists, then recurses into children.
     */
    private static void returnTop(View view) {
        if (view instanceof DragLayout) {
            ((DragLayout) view).setIndex(1);
        } else if (view instanceof ScrollView) {
            view.scrollTo(0, 0);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                returnTop(group.getChildAt(i));
            }
        }
    }

    private View panel() {
        // Throws if there are no children, so callers check getChildCount first.
        return getChildAt(getChildCount() - 1);
    }

    private int collapsedTop() {
        return (int) (getHeight() * COLLAPSED_RATIO);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Resets the panel to its resting position on each layout unless a drag or animation is
        // running, or mSkuOnLayout marks it as expanded.
        if (!mForbidOnLayout && !mSkuOnLayout && getChildCount() > 0) {
            panel().setTranslationY(mIsPanelShowing ? 0 : collapsedTop());
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 收起时子 View 不能阻止面板被拖起
        if (mIsPanelShowing) {
            // Once expanded, children may block interception as usual, for example while they
            // scroll.
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private boolean canDrag() {
        // A running settle animation also blocks new drags.
        return mLoadInfoSuccess && !mPostageIsShowing && getChildCount() > 0
                && (mAnimator == null || !mAnimator.isRunning());
    }

    /** 竖直移动超过 mTouchSlop 且按在面板上时开始拖动 */
    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // Needs vertical travel beyond the slop that also exceeds the horizontal travel. With a
        // slop of 16, dy 20 with dx 10 starts a drag, while dy 20 with dx 25 does not.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return;
        }
        View panel = panel();
        // Touches that began above the panel's top never drag it.
        if (mDownY < panel.getY()) {
            return;
        }
        // When collapsed, any vertical drag starts. When expanded, only a downward drag starts,
        // and only if nothing under the finger can still scroll up. Coordinates are converted to
        // panel-local first.
        if (!mIsPanelShowing || dy > 0 && !canScrollUp(panel, (int) (mDownX - panel.getX()), (int) (mDownY - panel.getY()))) {
            mDragging = true;
            // Stops layout passes during the drag from snapping the panel back.
            mForbidOnLayout = true;
            mLastY = ev.getY();
        }
    }

    /** 按下位置上是否有还能向上滚动的 View */
    private static boolean canScrollUp(View view, int x, int y) {
        if (ViewCompat.canScrollVertically(view, -1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so views drawn on top are checked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts to the child's coordinates, taking the parent's scroll into account,
                // before checking whether the point lies inside the child.
                int cx = (int) (x + view.getScrollX() - child.getX());
                int cy = (int) (y + view.getScrollY() - child.getY());
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                }
                break;
        }
        // Steals the gesture from children only once a drag has started.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An already started drag keeps being handled even if canDrag turns false.
        if (!canDrag() && !mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Claims the gesture only when the touch starts on the panel, so later moves
                // arrive here.
                return mDownY >= panel().getY();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                } else {
                    View panel = panel();
                    // Moves by the change since the last event, kept between 0 and the collapsed
                    // top.
                    float y = Math.max(0, Math.min(collapsedTop(), panel.getTranslationY() + ev.getY() - mLastY));
                    mLastY = ev.getY();
                    setPanelY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // With a collapsed top of 792, a collapsed panel expands once dragged above
                    // 594, which is 198 px of travel. An expanded panel collapses once dragged
                    // below 198.
                    float threshold = collapsedTop() * (mIsPanelShowing ? 0.25f : 0.75f);
                    settle(panel().getTranslationY() < threshold);
                }
                return true;
        }
        return true;
    }

    private void setPanelY(float y) {
        View panel = panel();
        // Rounded pixel movement. Going from 100.4 to 99.6 gives 100 - 100 = 0, so observers and
        // listeners are skipped for sub-pixel moves.
        int dis = Math.round(y) - Math.round(panel.getTranslationY());
        panel.setTranslationY(y);
        if (dis == 0) {
            return;
        }
        for (View view : mObserverViews) {
            // Observer views follow the panel's movement but never move above a translation of 0.
            view.setTranslationY(Math.max(0, view.getTranslationY() + dis));
        }
        // fraction runs from 0 when collapsed to 1 when expanded. DarkTextView gets an absolute
        // alpha from it, while ArrowDownloadButton gets the relative distance.
        float fraction = collapsedTop() > 0 ? 1 - y / collapsedTop() : 1;
        for (View view : mOtherViews) {
            if (view instanceof DarkTextView) {
                ((DarkTextView) view).fade((int) (fraction * DarkTextView.MAX_ALPHA));
            } else if (view instanceof ArrowDownloadButton) {
                ((ArrowDownloadButton) view).fadeDisplay(dis);
            }
        }
        if (mOnSBPDragListener != null) {
            mOnSBPDragListener.onPanelDrag(dis);
        }
    }

    private void settle(final boolean expand) {
        // Locks layout until the animation ends so the animated translation is not reset.
        mForbidOnLayout = true;
        // Animates from the current translation, so a release in mid-drag continues smoothly.
        mAnimator = ValueAnimator.ofFloat(panel().getTranslationY(), expand ? 0 : collapsedTop());
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPanelY((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Releases the layout lock. mSkuOnLayout then keeps an expanded panel from being
                // reset by onLayout, while a collapsed panel is again placed by onLayout.
                mForbidOnLayout = false;
                mSkuOnLayout = expand;
                // Callbacks fire only when the state actually changes, so a drag that settles back
                // where it started reports nothing.
                boolean changed = expand != mIsPanelShowing;
                mIsPanelShowing = expand;
                if (changed && mOnSBPDragListener != null) {
                    if (expand) {
                        mOnSBPDragListener.onPanelExpand(1f);
                    } else {
                        mOnSBPDragListener.onPanelCollapse(0f);
                    }
                }
            }
        });
        mAnimator.start();
    }
}
