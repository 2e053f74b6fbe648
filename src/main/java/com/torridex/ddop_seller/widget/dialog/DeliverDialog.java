/*
 * Shows a delivery's courier name and tracking number in a dialog whose cancel and confirm buttons
 * both route to its own onClick. onCreateView inflates the layout and keeps the two text views,
 * setExpress then fills them, and confirm runs the registered listener before closing.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 * Dialog that shows a courier name and a tracking number, with cancel and confirm
 * buttons.
 */
public class DeliverDialog extends BaseDialog implements View.OnClickListener {

    private TextView nameView;
    private TextView numberView;

    private OnBtnRightClickL confirmListener;

    public DeliverDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.88f);
        View inflate = View.inflate(mContext, R.layout.deliver_dialog_layout, null);
        nameView = (TextView) inflate.findViewById(R.id.tv_name);
        numberView = (TextView) inflate.findViewById(R.id.tv_number);
        TextView cancleView = (TextView) inflate.findViewById(R.id.tv_cancle);
        TextView confirmView = (TextView) inflate.findViewById(R.id.tv_confirm);
        cancleView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }

    /**
     * Puts each label string in front of its value. The views are assigned in onCreateView, so call
     * this only after onCreateView has run.
     */
    public void setExpress(String name,String number){
        // The label is joined to the value with no separator, so any spacing between them must
        // come from the string resource.
        nameView.setText(mContext.getString(R.string.express_company_text) + name);
        numberView.setText(mContext.getString(R.string.express_number) + number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel closes the dialog only while it is showing; otherwise the click does
                // nothing.
                if (DeliverDialog.this != null && isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                // Confirm closes the dialog only when a listener is registered, and only after
                // that listener has run; with no listener the click leaves the dialog open.
                if (confirmListener != null) {
                    confirmListener.onClick();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setOnBtnRightClickListener(OnBtnRightClickL listener) {
        confirmListener = listener;
    }
}
