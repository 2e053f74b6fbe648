/*
 * Shows a tip dialog inflated from a layout, with a title, tip text, an optional action button and
 * a close view. The setters write straight into the views, so they need onCreateView to have run
 * first. The close view dismisses the dialog through UIUtils while it is showing.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.UIUtils;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    TextView closeView;
    TextView titleView;
    TextView tipView;
    private TextView buttonView;

    public TipDialog(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View view = View.inflate(mContext, R.layout.dialog_tip, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        buttonView = (TextView) view.findViewById(R.id.tv_btn);
        closeView = (TextView) view.findViewById(R.id.tv_closed);
        closeView.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }

    /**
     * This setter and the others below use view fields that are null until onCreateView has run.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setTip(String tip){
        tipView.setText(tip);
    }

    /**
     * Makes the button visible and gives it the caller's text and listener. No dismiss is added,
     * so a click closes nothing unless the listener does it.
     */
    public void setButton(String text,View.OnClickListener clickListener){
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setText(text);
        buttonView.setOnClickListener(clickListener);
    }

    /**
     * GONE removes the close view from the layout and leaves no empty space.
     */
    public void hideClose(){
        closeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_closed:
                // Dismisses only while the dialog is showing.
                if (this != null && isShowing()) {
                    UIUtils.dismissDialog(this);
                }
                break;
        }
    }
}
