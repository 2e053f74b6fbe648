/*
 * Shows a single reminder line whose text and colour come from XML attributes. Each constructor
 * calls initView, which inflates the layout and applies reminderText and reminderTextColor. Only
 * the two-argument constructor reads those attributes, so the other constructors leave the text
 * null and the colour 0.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

public class NoDataReminder extends LinearLayout {


    private TextView mReminderInfo;
    private String reminderText;
    private int reminderTextColor;

    public NoDataReminder(Context context) {
        super(context);
        initView(context);
    }

    public NoDataReminder(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoDataReminder);
        reminderText = array.getString(0);
        // When the colour attribute is absent, the text falls back to the theme colour resource.
        reminderTextColor= array.getColor(1,getResources().getColor(R.color.theme));
        array.recycle();
        initView(context);
    }

    public NoDataReminder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.no_record_layout, this);
        mReminderInfo = (TextView) findViewById(R.id.tv_reminderinfo);
        mReminderInfo.setText(reminderText);
        mReminderInfo.setTextColor(reminderTextColor);
    }

}
