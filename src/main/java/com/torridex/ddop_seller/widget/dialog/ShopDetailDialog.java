/*
 * Displays a shop's title, stall number, address, category, phone, weichat and description in a
 * dialog, with views bound by ButterKnife from an inflated layout. Chainable setters store the
 * strings. setUiBeforeShow copies them into the views and wires the close view, so values set
 * after that appear only when it runs again. Closing dismisses the dialog and then tells the
 * optional CallBack.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class ShopDetailDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Optional; it is checked for null before each use.
     */
    private CallBack callBack;
    @Bind(R.id.tv_title)
    EnCipherTextView titleView;
    @Bind(R.id.tv_closed)
    EnCipherTextView closeView;
    @Bind(R.id.stallNo)
    TextView stallNoView;
    @Bind(R.id.address)
    EnCipherTextView addressView;
    @Bind(R.id.category)
    EnCipherTextView categoryView;
    @Bind(R.id.phone)
    EnCipherTextView phoneView;
    @Bind(R.id.weichat)
    EnCipherTextView weichatView;
    @Bind(R.id.description)
    EnCipherTextView descriptionView;
    @Bind(R.id.rl_title)
    RelativeLayout titleLayout;
    @Bind(R.id.ll_content)
    LinearLayout contentLayout;

    private String title;
    private String stallNo;
    private String address;
    private String category;
    private String phone;
    private String weichat;
    private String description;

    private float cornerRadius = 3;// 圆角半径
    private int backgroundColor = Color.parseColor("#ffffff");
    /**
     * Fill color for the stall number's rounded background.
     */
    private int stallNoBackgroundColor = Color.parseColor("#000000");
    private final Context context;

    public ShopDetailDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.88f);
        View view = View.inflate(mContext, R.layout.dialog_shopdetail, null);
        // Runs ShopDetailDialog$$ViewBinder, which fills the fields that setUiBeforeShow writes
        // to; a missing id makes this call fail.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        closeView.setOnClickListener(this);
        // For example, the default cornerRadius of 3 goes through dp2px before it rounds the stall
        // number's background.
        float radius = dp2px(cornerRadius);

        stallNoView.setBackgroundDrawable(CornerUtils.cornerDrawable(stallNoBackgroundColor,radius));
        titleView.setText(title);
        stallNoView.setText(stallNo);
        addressView.setText(address);
        categoryView.setText(category);
        phoneView.setText(phone);
        weichatView.setText(weichat);
        descriptionView.setText(description);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed only while showing, but callBack is notified in either case,
            // after any dismissal.
            case R.id.tv_closed:
                if (this != null && isShowing()) {
                    dismiss();
                }
                if (callBack != null) {
                    callBack.onCloseClick();
                }
                break;
            default:
                break;
        }
    }

    public interface CallBack {
        void onCloseClick();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each setter stores its string and returns this. setUiBeforeShow reads the stored values.
     */
    public ShopDetailDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShopDetailDialog setStallNo(String stallNo) {
        this.stallNo = stallNo;
        return this;
    }

    public ShopDetailDialog setAddress(String address) {
        this.address = address;
        return this;
    }

    public ShopDetailDialog setCategory(String category) {
        this.category = category;
        return this;
    }

    public ShopDetailDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ShopDetailDialog setWeichat(String weichat) {
        this.weichat = weichat;
        return this;

    }

    public ShopDetailDialog setDescription(String description) {
        this.description = description;
        return this;

    }

    /**
     * The radius applies only to the stall number's background.
     */
    public ShopDetailDialog setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }
}
