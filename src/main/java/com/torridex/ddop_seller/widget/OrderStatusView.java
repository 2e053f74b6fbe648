/*
 * Builds an order-status tile with an icon, a status name and a message-count badge, inflated into
 * this RelativeLayout. The constructors read an optional title and icon from XML attributes and
 * pass them to initView. initView must run before setMessageCount or dispearMessageCount, because
 * those use the badge view it looks up. setMessageCount picks one of three display cases from the
 * count and hands the zero case to dispearMessageCount.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 * 订单状态View
 *
 */
public class OrderStatusView extends RelativeLayout {
    ImageView mStatus;
    TextView mMessageCount;
    TextView mStatusName;

    public OrderStatusView(Context context){
        this(context,null);

    }
    public OrderStatusView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }
    public OrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 1 of the styleable holds the title and index 0 the icon. Both are read before
        // recycle, since the array cannot be used afterwards.
        TypedArray mTypedArray= context.obtainStyledAttributes(attrs,R.styleable.OrderStatusView);
        String title = mTypedArray.getString(1);
        Drawable status = mTypedArray.getDrawable(0);
        mTypedArray.recycle();

        initView(context,title,status);
    }

    private void initView(Context context, String title,Drawable statusDrawable) {
        LayoutInflater.from(context).inflate(R.layout.view_order_status,this);
        mStatus= (ImageView) findViewById(R.id.iv_status);
        mMessageCount= (TextView) findViewById(R.id.tv_messge_count);
        mStatusName= (TextView) findViewById(R.id.tv_status_name);
        // A missing or empty title, or a missing icon, leaves whatever the inflated layout already
        // shows.
        if (!TextUtils.isEmpty(title)) {
            mStatusName.setText(title);
        }
        if (null != statusDrawable) {
            mStatus.setImageDrawable(statusDrawable);
        }
    }

    public void setMessageCount(int count){
        // Counts 1 to 99 show the number itself, so 5 shows "5". A count of 100 or more, such as
        // 150, shows the morethan99 string. Zero hides the badge, and a negative count leaves the
        // badge unchanged.
        if(count>0&&count<100){
            String sCount=String.valueOf(count);
            if(!TextUtils.isEmpty(sCount)){
                if (mMessageCount.getVisibility() !=VISIBLE) {
                    mMessageCount.setVisibility(VISIBLE);
                }
                mMessageCount.setText(sCount);
            }
        }else if(count>=100){
            if (mMessageCount.getVisibility() !=VISIBLE) {
                mMessageCount.setVisibility(VISIBLE);
            }
            mMessageCount.setText(getContext().getString(R.string.morethan99));
        }else if(count == 0){
            dispearMessageCount();
        }
    }

    public void dispearMessageCount(){
        if (mMessageCount.getVisibility() == VISIBLE) {
            // INVISIBLE rather than GONE keeps the badge's space, so the tile does not shift when
            // the count drops to zero.
            mMessageCount.setVisibility(INVISIBLE);
        }
        // The text is cleared even when the badge was already hidden.
        mMessageCount.setText(getContext().getString(R.string.empty));
    }
}
