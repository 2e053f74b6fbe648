/*
 * Shows a VIP grade label beside a price. Each constructor inflates the layout, and both texts are
 * set afterwards.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 *
 * vip价格子项
 *
 */
public class VipPriceView extends LinearLayout {

    TextView  tv_vip, tv_price;

    public VipPriceView(Context context) {
        super(context);
        initView(context);
    }

    public VipPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.vip_price_layout, this);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
    }

    public void setVipSetup(String vipGrade) {
        // For example, "3" becomes "V3：" with a full-width colon. A null grade shows as "Vnull："
        // through string concatenation.
        tv_vip.setText("V"+vipGrade + "：");
    }


    public void setVipPrice(String vipPrice) {
        // Prepends the full-width yuan sign, so "12.5" shows as "￥12.5". The price string is used
        // as given, with no number formatting.
        tv_price.setText("￥"+vipPrice);
    }
}
