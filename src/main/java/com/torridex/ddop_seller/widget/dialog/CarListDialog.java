/*
 * A single-field text input dialog: onCreateView inflates the layout, fills the EditText with the
 * initial text and registers a keyboard-state listener that moves the dialog to the top while the
 * keyboard is open and back to the centre when it closes. Confirm passes non-empty input to the
 * callback and dismisses; empty input shows a toast and keeps the dialog open. showWithAnimation
 * sets the animation style and, half a second later on the main thread, focuses the field and asks
 * for the soft keyboard.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.AndroidBug5497Workaround;

/**
 * android tab上边输入对话框
 */
public class CarListDialog extends BaseDialog implements View.OnClickListener {

    private CallBackInterface callback;
    private String initialText;
    private EditText editText;
    private Context context;
    View contentView;
    /**
     * Set by the keyboard listener to follow whether the keyboard is open; on opening it is set
     * before contentLayout is checked, but on closing it is cleared only when contentLayout
     * exists.
     */
    boolean keyboardVisible;

    /**
     * text must not be null, because onCreateView reads its length to place the cursor.
     */
    public CarListDialog(Context context, String text) {
        super(context);
        this.context = context;
        this.initialText = text;
    }

    @Override
    public View onCreateView() {
        widthScale(0.88F);
        contentView = View.inflate(context, R.layout.car_list_dialog_layout, null);
        TextView cancleView = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView okView = (TextView) contentView.findViewById(R.id.tv_confirm);
        editText = (EditText) contentView.findViewById(R.id.et);
        editText.setText(initialText);
        // Places the cursor after the initial text, for example at index 5 for a 5-character text,
        // so typing appends rather than inserting at the start.
        editText.setSelection(initialText.length());

        cancleView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // 键盘弹出时把对话框移到上方，收起时恢复居中
        AndroidBug5497Workaround.setKeyboardStateListener(new AndroidBug5497Workaround.KeyboardState() {
            @Override
            public void onKeyboardStateChanged(boolean opened) {
                // Gravity and top margin change together: with the keyboard open the dialog is
                // pinned to the top with a fixed margin, and on close both return to centred with
                // no margin.
                if (opened && contentView != null) {
                    keyboardVisible = true;
                    if (contentLayout != null) {
                        dialogGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_300_0PX);
                    }
                } else {
                    if (contentView != null && contentLayout != null) {
                        dialogGravity(Gravity.CENTER);
                        ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = 0;
                        keyboardVisible = false;
                    }
                }
            }
        });
        return contentView;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (this != null && isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                // Without a callback, confirm does nothing at all, not even dismiss.
                if (callback != null) {
                    // TextUtils.isEmpty treats only null or zero-length text as empty, so
                    // whitespace-only input is still passed to the callback.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        callback.onConfirm(editText.getText().toString());
                        dismiss();
                    } else {
                        Toast.makeText(context, "输入内容空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setCallBack(CallBackInterface back) {
        this.callback = back;
    }

    public void showWithAnimation() {
        setAnimStyle(R.style.myDialogAnim);
        // Focus is requested 500 ms later on the main thread, after the dialog has had time to
        // appear; if no view was created by then, focusInput does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        focusInput();
                    }
                },
                500);
    }

    /**
     * Makes the field focusable in touch mode so that requestFocus can take effect, then asks for
     * the keyboard. This is a no-op before onCreateView has run.
     */
    public void focusInput() {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // A flag of 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
            imm.showSoftInput(editText, 0);
        }
    }

    public interface CallBackInterface {
        void onConfirm(String code);
    }
}
