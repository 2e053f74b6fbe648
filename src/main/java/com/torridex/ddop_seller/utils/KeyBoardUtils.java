/*
 * Shows or hides the soft keyboard for one EditText, and watches an activity's layout to report
 * keyboard visibility changes. The watcher compares the window's visible frame with the root view
 * height after every global layout and calls back only on transitions.
 */
package com.torridex.ddop_seller.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    public static void openKeyboard(EditText editText, Context context) {
        // Focus comes first, since the input method shows only for a focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so it works only while that view is attached.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 监听软键盘的弹出与收起：可见区域比窗口矮出四分之一以上即视为键盘弹出
     */
    public static void observeSoftKeyboard(Activity activity, final OnResultCallBack callBack) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false and is kept per listener, so a first layout without a keyboard triggers
            // no callback.
            private boolean mShown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                // Space below the visible frame; example: root 1920 and rect.bottom 1100 give 820,
                // above 1920 / 4 = 480, so the keyboard counts as shown.
                int keyboardHeight = height - rect.bottom;
                boolean shown = keyboardHeight > height / 4;
                // Only a change of state reaches the callback, so repeated layouts while it is
                // open do not repeat onKeyboardShown.
                if (shown != mShown) {
                    mShown = shown;
                    if (shown) {
                        callBack.onKeyboardShown(keyboardHeight);
                    } else {
                        callBack.onKeyboardHidden();
                    }
                }
            }
        });
    }

    public interface OnResultCallBack {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
