/*
 * Collects a replacement price for an order and shows the order's buyer nickname, phone, original
 * total and type beside an input field. The dialog is its own text watcher and rewrites the field
 * as it changes, so the field holds a plain decimal with at most two fraction digits. Confirm
 * passes the field's text to the callback only when it parses above zero, then closes. bindOrder
 * and bindEditOrder fill the read-only views and must follow onCreateView.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.domain.OrderListBean;

/**
 * Dialog for entering a new order price. The text watcher limits the input format,
 * and confirm passes the text on unchanged.
 */
public class ModifyOrderDialog extends BaseDialog implements TextWatcher, View.OnClickListener {

    private EditText editText;

    private TextView orderTypeView;
    private TextView nickNameView;
    private TextView phoneView;
    private TextView priceView;

    private Context context;

    public interface CallBackInterface {
        void onConfirm(String price);
    }

    private CallBackInterface callback;

    public ModifyOrderDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateView() {
        widthScale(0.88f);
        View view = View.inflate(context, R.layout.modify_order_layout, null);
        TextView cancleView = (TextView) view.findViewById(R.id.tv_cancle);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        editText = (EditText) view.findViewById(R.id.et);
        editText.addTextChangedListener(this);

        orderTypeView = (TextView) view.findViewById(R.id.tv_OrderType);
        nickNameView = (TextView) view.findViewById(R.id.tv_NickName);
        phoneView = (TextView) view.findViewById(R.id.tv_phoneNum);
        priceView = (TextView) view.findViewById(R.id.tv_totalPrice);

        cancleView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }

    public void setCallBack(CallBackInterface c) {
        callback = c;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (ModifyOrderDialog.this != null && isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (callback != null) {
                    // Empty input shows a toast; nothing happens at all when no callback is set.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        // A value of zero or less, such as the "0." the watcher makes from a lone
                        // dot, keeps the dialog open with no message.
                        if (Double.valueOf(editText.getText().toString()) > 0) {
                            callback.onConfirm(editText.getText().toString());
                            dismiss();
                        }

                    } else {
                        Toast.makeText(context, context.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // at most two decimals, at most eight integer digits
        if (charSequence.toString().contains(".")) {
            // Counts the characters after the dot: for "12.345" that is 6 - 1 - 2 = 3, so the text
            // is cut at index 2 + 3 and becomes "12.34".
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                charSequence = charSequence.toString().subSequence(0,
                        charSequence.toString().indexOf(".") + 3);
                // setText calls this watcher again with the shortened text, which then passes the
                // checks; moving the cursor to the end keeps typing at the tail.
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        } else if (charSequence.toString().length() > 8) {
            // Without a dot the integer part is capped at eight digits, so "123456789" becomes
            // "12345678".
            charSequence = charSequence.toString().subSequence(0, 8);
            editText.setText(charSequence);
            editText.setSelection(charSequence.length());
        }

        // A lone dot becomes "0." with the cursor placed after it.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        // A leading zero may only be followed by a dot: "05" is reset to "0" and the watcher
        // returns, while "0.5" is kept.
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * Type 0 is shown in red with the futures_of_single label, and any other type in green with
     * single_spot. Any exception, including one from views not yet created, is printed and stops
     * the binding part-way.
     */
    public void bindOrder(OrderListBean.DataEntity.OrderListEntity entity) {
        try {
            nickNameView.setText(entity.getNickName());
            phoneView.setText(entity.getMemberPhone());
            priceView.setText(entity.getOriginalTotalAmount() + "");

            if (entity.getType() == 0) {
                orderTypeView.setTextColor(context.getResources().getColor(R.color.message_red));
                orderTypeView.setText("【" + context.getString(R.string.futures_of_single) + "】");
            } else {
                orderTypeView.setTextColor(context.getResources().getColor(R.color.order_green));
                orderTypeView.setText("【" + context.getString(R.string.single_spot) + "】");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Here type 0 maps to the single_spot label and other types to futures_of_single, and the
     * label colour is left as it is.
     */
    public void bindEditOrder(EditDeliverBean.EditOrderListBean bean){
        try{
            nickNameView.setText(bean.getNickName());
            phoneView.setText(bean.getMemberPhone());
            priceView.setText(bean.getOriginalTotalAmount()+"");
            if(bean.getType()==0){
                orderTypeView.setText("【"+context.getString(R.string.single_spot)+"】");
            }else {
                orderTypeView.setText("【"+context.getString(R.string.futures_of_single)+"】");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
