/*
 * Shows one order status with an icon, a name and a count, plus a separate tv_Red view that
 * replaces the count for large values. The constructor reads the title and icon from the
 * OrderStatusView attributes. setMessageCount then chooses whether to show the count, tv_Red or
 * neither.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

public class OrderCountView extends RelativeLayout {
    ImageView mStatus;
    TextView mMessageCount;
    TextView mStatusName;
    TextView tv_Red;

    public OrderCountView(Context context) {
        this(context, null);
    }

    public OrderCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 is the status name and 0 the icon; an empty name or a missing icon keeps the
        // layout's defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderStatusView);
        String title = typedArray.getString(1);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        initView(context, title, drawable);
    }

    private void initView(Context context, String title, Drawable drawable) {
        LayoutInflater.from(context).inflate(R.layout.view_order_count_status, this);
        mStatus = (ImageView) findViewById(R.id.iv_status);
        mMessageCount = (TextView) findViewById(R.id.tv_messge_count);
        mStatusName = (TextView) findViewById(R.id.tv_status_name);
        tv_Red = (TextView) findViewById(R.id.tv_Red);

        if (!TextUtils.isEmpty(title)) {
            mStatusName.setText(title);
        }

        if (drawable != null) {
            mStatus.setImageDrawable(drawable);
        }
    }

    /**
     * Counts from 1 to 999 show as digits with tv_Red hidden, so 42 shows "42". Above 999, for
     * example 1500, the count becomes INVISIBLE and tv_Red is shown instead. Zero clears the count
     * and hides tv_Red, and a negative count changes nothing.
     */
    public void setMessageCount(int count) {
        if (count > 0 && count <= 999) {
            String countStr = String.valueOf(count);
            if (!TextUtils.isEmpty(countStr)) {
                mMessageCount.setVisibility(View.VISIBLE);
                tv_Red.setVisibility(View.GONE);
                mMessageCount.setText(countStr);
            }
        } else if (count > 999) {
            mMessageCount.setVisibility(View.INVISIBLE);
            tv_Red.setVisibility(View.VISIBLE);
        } else if (count == 0) {
            dispearMessageCount();
            tv_Red.setVisibility(View.GONE);
        }

    }

    /**
     * INVISIBLE keeps the count's space, so the status layout does not shift.
     */
    public void dispearMessageCount() {
        mMessageCount.setVisibility(INVISIBLE);
        mMessageCount.setText(getContext().getString(R.string.empty));
    }
}
