/*
 * Shows a title and a message with a close control and a confirm button, both handled by the
 * dialog's own onClick and both closing through UIUtils.dismissDialog. The text setters and
 * hideButton write to views created in onCreateView. The confirm button runs the registered
 * listener before closing.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.UIUtils;

/**
 * Tip dialog with a title, a message, a close control and an optional confirm
 * button.
 */
public class DownloadTipDialog extends BaseDialog implements View.OnClickListener {

    TextView tvClosed;
    TextView titleView;
    TextView tipView;
    TextView confirmButton;

    private OnBtnClickL confirmListener;

    public DownloadTipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(mContext, R.layout.dialog_download_tip, null);
        titleView = (TextView) inflate.findViewById(R.id.tv_title);
        tipView = (TextView) inflate.findViewById(R.id.tv_tip);
        tvClosed = (TextView) inflate.findViewById(R.id.tv_closed);
        confirmButton = (TextView) inflate.findViewById(R.id.tv_btn);
        confirmButton.setOnClickListener(this);
        tvClosed.setOnClickListener(this);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }


    /**
     * setTip and setTitle write to views assigned in onCreateView, so call them only after it.
     */
    public void setTip(String name){
        tipView.setText(name);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_closed:
                // Close acts only while the dialog is showing.
                if (DownloadTipDialog.this != null && isShowing()) {
                    UIUtils.dismissDialog(DownloadTipDialog.this);
                }
                break;
            case R.id.tv_btn:
                // With no listener registered, confirm does nothing and the dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onClick();
                    UIUtils.dismissDialog(DownloadTipDialog.this);
                }
                break;
            default:
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickL listener) {
        confirmListener = listener;
    }

    /**
     * GONE takes the button out of the layout as well as hiding it, and the view must already
     * exist from onCreateView.
     */
    public void hideButton(){
        confirmButton.setVisibility(View.GONE);
    }
}
