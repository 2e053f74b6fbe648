/*
 * Shows one specification as a title and value pair inflated from a layout. The title can come
 * from XML attribute index 0 or from setSpecTitle, and the value comes only from setSpecValue.
 * Both setters skip null or empty text, so an existing title or value stays.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 *
 * 规格label
 *
 */
public class SpecificationView extends RelativeLayout {
    private TextView mTitle,mValue;

    public SpecificationView(Context context) {
        this(context,null);
    }

    public SpecificationView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpecificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The title is read before recycle, since the array cannot be used afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpecificationView);
        String title = a.getString(0);
        a.recycle();
        initView(context,title);
    }

    private void initView(Context context, String title) {
        LayoutInflater.from(context).inflate(R.layout.item_specification, this);
        mTitle = (TextView) findViewById(R.id.tv_specification_title);
        mValue = (TextView) findViewById(R.id.tv_specification_value);
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
    }

    public void setSpecValue(String value){
        // An empty or null value leaves the previous value on screen, so an empty string cannot
        // blank the field.
        if(!TextUtils.isEmpty(value)){
            mValue.setText(value);
        }
    }

    public void setSpecTitle(String title){
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
    }

}
