/*
 * Reports soft keyboard show and hide by watching the window's visible height on each global
 * layout pass of the decor view. attachListener builds an instance, whose constructor registers
 * the observer, and then installs the callback. The first pass records a baseline, and later
 * passes fire only when the height moves more than 200 px from it, which resets the baseline.
 */
package com.torridex.ddop_seller.im.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    OnSoftKeyBoardChangeListener listener;
    /**
     * Last accepted visible height; 0 means nothing has been measured yet.
     */
    int previousHeight;
    View decorView;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                } else {
                    // A change of more than 200 px in visible height counts as the keyboard toggling
                    if (previousHeight != currentHeight) {
                        // Example: baseline 1800 and current 1000 give a drop of 800, so
                        // onKeyBoardShown(800) fires and the baseline becomes 1000; a move from
                        // 1800 to 1700 fires nothing and keeps 1800.
                        if (previousHeight - currentHeight > 200) {
                            // keyboard shown
                            if (listener != null) {
                                listener.onKeyBoardShown(previousHeight - currentHeight);
                            }
                            previousHeight = currentHeight;
                        } else if (currentHeight - previousHeight > 200) {
                            // keyboard hidden
                            if (listener != null) {
                                listener.onKeyBoardHidden(currentHeight - previousHeight);
                            }
                            previousHeight = currentHeight;
                        }
                    }
                }
            }
        });

    }

    /**
     * Private, so callers supply the listener through attachListener.
     */
    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShown(int height);

        void onKeyBoardHidden(int height);
    }

    public static void attachListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(listener);
    }


}
