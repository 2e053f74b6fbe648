/*
 * A dialog that summarises a batch invitation before it is sent: setData supplies the phones
 * already invited, all selected phones and a shop name, and setUiBeforeShow counts the entries
 * that fail StringUtils.isMobileNumber and fills the text views with the resulting counts. Both
 * lists must be set before showing, since setUiBeforeShow reads their sizes. Cancel dismisses the
 * dialog, confirm forwards the fixed code "000" to the callback without dismissing, and a tap on
 * the container hides the keyboard.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.List;

/**
 * 批量邀请
 */
public class BatchInvitationBuyerDialog extends BaseDialog implements
        View.OnClickListener {

    private float cornerRadius = 3F;
    private int backgroundColor = Color.parseColor("#ffffff");

    private View view;

    private final Context context;
    private LinearLayout container;
    private TextView shopNameText;
    private TextView notSentInfoText;
    private TextView sendInfo1Text;
    private TextView sendInfo2Text;

    private CallBackInterface callback;
    private LinearLayout notSendContainer;
    private TextView alreadyNotSendText;
    private TextView sendText;

    private List<String> sentBuyers;//邀请过的
    private List<String> allPhones;//全部号码

    private String shopName;

    /**
     * Filled by setUiBeforeShow from allPhones and used in the message counts.
     */
    int nonMobileCount = 0;//非手机号码的数目

    public BatchInvitationBuyerDialog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public View onCreateView() {
        widthScale(0.88F);
        view = View.inflate(mContext, R.layout.dialog_batchinvitationbuyer, null);

        container = (LinearLayout) view.findViewById(R.id.ll_container);
        notSendContainer = (LinearLayout) view.findViewById(R.id.ll_not_send);
        alreadyNotSendText = (TextView) view.findViewById(R.id.tv_already_notsend);
        sendText = (TextView) view.findViewById(R.id.tv_send);

        shopNameText = (TextView) view.findViewById(R.id.tv_shop_name);
        notSentInfoText = (TextView) view.findViewById(R.id.tv_notsent_info2);
        sendInfo1Text = (TextView) view.findViewById(R.id.tv_send_info1);
        sendInfo2Text = (TextView) view.findViewById(R.id.tv_send_info2);

        TextView cancleView = (TextView) view.findViewById(R.id.dialog_tv_cancle);
        TextView okView = (TextView) view.findViewById(R.id.dialog_tv_confirm);
        cancleView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // Tapping the dialog body, not just the buttons, is routed to onClick so the soft keyboard
        // can be closed.
        container.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        float radius = dp2px(cornerRadius);
        Drawable backgrounddrawable = CornerUtils.cornerDrawable(backgroundColor, radius);
        container.setBackgroundDrawable(backgrounddrawable);


        // Reset before counting so that showing the dialog again does not add to the previous
        // total.
        nonMobileCount = 0;
        for (int i = 0; i < allPhones.size(); i++) {
            if (!StringUtils.isMobileNumber(allPhones.get(i))) {
                nonMobileCount++;
            }
        }

        // With no previously invited buyers, the not-sent row reports the non-mobile numbers; for
        // example 10 phones with 2 non-mobile ones show 2 excluded and 8 to receive the code. When
        // all are mobile numbers the row is hidden and the text reads as a count of selected
        // contacts.
        if (sentBuyers.size() == 0) {    //未邀请过的买家
            if (nonMobileCount > 0) {
                alreadyNotSendText.setText(nonMobileCount + "");
                notSentInfoText.setText("人的联系电话非手机号");
                sendInfo1Text.setText("将向其余");
                sendInfo2Text.setText("人发送邀请码");

            } else {
                notSendContainer.setVisibility(View.GONE);
                sendInfo1Text.setText("已选择");
                sendInfo2Text.setText("位联系人");
            }
            // Shared by both branches above: the number shown is all phones minus the non-mobile
            // ones, for example 10 - 0 = 10 when every entry is a mobile number.
            sendText.setText(allPhones.size() - nonMobileCount + "");

        } else {
            // With previously invited buyers, the non-mobile case folds both counts into one
            // sentence in sendInfo1Text and hides sendInfo2Text; otherwise only sendText changes,
            // to the full selection size, and the layout's own labels stay.
            if (nonMobileCount > 0) {    //含有非手机号码的
                sendInfo1Text.setText("其中" + nonMobileCount + "人的联系电话非手机号，将向其余" + (allPhones.size() - nonMobileCount) + "人发送验证码");
                sendInfo2Text.setVisibility(View.GONE);
            } else {
                sendText.setText(allPhones.size() + "");    //选择邀请的买家多少人
            }

            // The not-sent row is reused here for the number of already invited buyers, and is
            // made visible again because an earlier show may have hidden it.
            notSendContainer.setVisibility(View.VISIBLE);
            alreadyNotSendText.setText(sentBuyers.size() + "");

        }

        // Concatenating with an empty string shows "null" instead of throwing when no shop name
        // was set.
        shopNameText.setText(shopName+"");

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:
                hideKeyboard();
                break;
            case R.id.dialog_tv_cancle:
                if (this != null && isShowing()) {
                    dismiss();
                }

                break;

            case R.id.dialog_tv_confirm:
                // The callback is used without a null check and the dialog stays open, so closing
                // it is left to the caller.
                callback.onConfirm("000");
                break;


            default:
                break;
        }
    }

    /**
     * The lists are stored by reference, so changes the caller makes to them before showing change
     * the counts.
     */
    public void setData(List<String> sentBuyers, List<String> allPhones, String shopName) {
        this.sentBuyers = sentBuyers;
        this.allPhones = allPhones;
        this.shopName = shopName;
    }

    public void setCallBack(CallBackInterface back) {
        this.callback = back;
    }

    public BatchInvitationBuyerDialog setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    private void hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is done.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface CallBackInterface {
        void onConfirm(String code);
    }
}
