/*
 * Resizes an activity's content view when the soft keyboard opens or closes. assist attaches an
 * instance whose global-layout listener runs adjustContentHeight on every layout pass. That method
 * compares the window's visible height with the root view height and, only when the visible height
 * has changed, writes a new height into the content view's layout params and requests a layout.
 * The view tree observer holds the anonymous listener, which holds the instance, and that is what
 * keeps each instance alive. The two static listener setters each fill one slot shared by all
 * instances, and each new call replaces the previous listener.
 */
package com.torridex.ddop_seller.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.utils.WindowUtils;

/**
 * 软键盘弹出和隐藏时重新调整contentView的高度
 */
public class AndroidBug5497Workaround {

    // contentView => getChildAt(0)
    private View contentView;

    /**
     * Visible height seen on the previous layout pass; it starts at 0, so the first pass always
     * applies a height.
     */
    private int lastVisibleHeight;

    private FrameLayout.LayoutParams contentParams;

    private static KeyboardState keyboardState;
    private final int statusBarHeight;
    private final int navigationBarHeight;
    private boolean isWebViewActivity;

    public static void assist(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {

        // 判断当前是否是webactivity
        if (activity instanceof WebViewActivity) {
            isWebViewActivity = true;
        }

        statusBarHeight = WindowUtils.getStatusBarHeight(activity);
        navigationBarHeight = WindowUtils.getNavigationBarHeight(activity.getApplicationContext());

        // Takes the first child of android.R.id.content, so assist must be called after the
        // activity has set its content, otherwise getChildAt(0) returns null and the next line
        // throws.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                adjustContentHeight();
            }
        });
        // Captured once and changed in place by adjustContentHeight; the cast relies on the
        // content view's parent being a FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 键盘显示和键盘隐藏时重新计算contentView的getHeight()
     */
    final void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // Skipping unchanged heights stops the requestLayout below from setting the same height
        // again on every layout pass it triggers.
        if (visibleHeight != lastVisibleHeight) {

            int usableRootViewHeight = contentView.getRootView().getHeight();
            // Example: root 2000 and visible 1200 give a difference of 800, which is more than
            // 2000 / 4 = 500, so the keyboard branch sets 2000 - 800 + navigationBarHeight; with
            // visible 1950 the difference of 50 takes the else branch.
            int heightDifference = usableRootViewHeight - visibleHeight;
            // 高度差超过四分之一时认为键盘已显示
            if (heightDifference > (usableRootViewHeight / 4)) {

                contentParams.height = usableRootViewHeight - heightDifference + navigationBarHeight;

            } else {
                contentParams.height = usableRootViewHeight;

                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    contentParams.height = usableRootViewHeight;
                } else {
                    // On API 23 (M) and later, a WebViewActivity's content height leaves out the
                    // status bar height; other activities get the full root height.
                    if (isWebViewActivity) {
                        // web容器
                        contentParams.height = usableRootViewHeight - statusBarHeight;
                    } else {
                        contentParams.height = usableRootViewHeight;
                    }

                }
            }

            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }


    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible, which shrinks while the soft keyboard covers
        // part of the window.
        return (r.bottom - r.top);
    }

    public interface KeyboardState {
        void onKeyboardStateChanged(boolean isVisible);
    }

    public static void setKeyboardStateListener(KeyboardState listener) {
        keyboardState = listener;
    }

    private static AfterKeyboardHideLayoutListener afterKeyboardHideListener;

    public interface AfterKeyboardHideLayoutListener {
        void onAfterKeyboardHide();
    }

    public static void setAfterKeyboardHideListener(AfterKeyboardHideLayoutListener listener) {
        afterKeyboardHideListener = listener;
    }
}
