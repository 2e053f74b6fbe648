/*
 * A confirmation dialog built on BaseDialog: onCreateView inflates the layout and wires the cancel
 * and confirm buttons, and setUiBeforeShow uses the views found there to apply the rounded white
 * background and the title and content. The setters only store text, colours and the callback in
 * fields, so they must be called before the dialog is shown for setUiBeforeShow to pick them up.
 * Cancel dismisses the dialog; confirm only forwards to the callback.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 * 添加的子账户手机号 自定义dialog
 */
public class AddSubAccountDialog extends BaseDialog implements
        View.OnClickListener {

    /**
     * Corner radius in dp; setUiBeforeShow converts it to pixels with dp2px before building the
     * background drawable.
     */
    private float cornerRadius = 3F;
    private int backgroundColor = Color.parseColor("#ffffff");

    private View view;

    private final Context context;
    private RelativeLayout container;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private int titleColor;

    private String content;
    private int contentColor;

    private CallBackInterface callback;

    public AddSubAccountDialog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public View onCreateView() {
        widthScale(0.88F);
        view = View.inflate(mContext, R.layout.dialog_addsubaccount, null);

        container = (RelativeLayout) view.findViewById(R.id.ll_container);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView cancleView = (TextView) view.findViewById(R.id.dialog_tv_cancle);
        TextView okView = (TextView) view.findViewById(R.id.dialog_tv_confirm);
        cancleView.setOnClickListener(this);
        okView.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        float radius = dp2px(cornerRadius);
        Drawable backgrounddrawable = CornerUtils.cornerDrawable(backgroundColor, radius);
        container.setBackgroundDrawable(backgrounddrawable);

        // A null or empty title hides the view instead of showing blank text; the colour is
        // applied only when text is present and is 0, which is transparent, if setTitleColor was
        // never called.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);

        } else {
            titleView.setVisibility(View.GONE);
        }

        // The content follows the same rule: empty hides it, and an unset contentColor of 0 draws
        // transparent text.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setTextColor(contentColor);
        } else {
            contentView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tv_cancle:
                if (this != null && isShowing()) {
                    dismiss();
                }

                break;

            case R.id.dialog_tv_confirm:
                // Confirm does not dismiss the dialog; the callback receives the fixed code "000"
                // and must have been set beforehand, since it is used without a null check.
                callback.onConfirm("000");
                break;


            default:
                break;
        }
    }

    public void setTitleText(String text) {
        this.title = text;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setContentText(String text) {
        this.content = text;
    }

    public void setContentColor(int color) {
        this.contentColor = color;
    }

    public void setCallBack(CallBackInterface back) {
        this.callback = back;
    }

    /**
     * Returns this for chaining; it takes effect only if set before setUiBeforeShow runs.
     */
    public AddSubAccountDialog setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public interface CallBackInterface {
        void onConfirm(String code);
    }
}
