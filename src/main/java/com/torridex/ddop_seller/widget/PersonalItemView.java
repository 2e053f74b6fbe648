/*
 * Shows one row of a personal-information screen: a title, a description, a sex label, an optional
 * divider and an optional arrow. The constructor reads all styling from XML attributes into fields
 * before initView runs, because initView applies the title width, colour and size and the divider
 * margins from those fields. After construction, setDescription and setSex update the text and
 * getText reads the description back.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

/**
 *
 * 个人信息修改实现
 *
 */
public class PersonalItemView extends RelativeLayout {
    private TextView mTitle,mDes,mSex;
    private ImageView mArrow;
    private View mDivider;
    /**
     * Title width in pixels, taken from attribute 7 or, by default, from the DIMEN_170_0PX
     * dimension.
     */
    private float mTitleWith;
    private int mTitleColor;
    private float titleTextSize;
    private float mDividerLeftMargin;
    /**
     * Bottom padding for the description when the divider is shown. Zero leaves the padding alone.
     */
    private float mContent_DividerMargin;
    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        String title = mTypedArray.getString(0);

        String description = mTypedArray.getString(1);
        boolean showDivider = mTypedArray.getBoolean(2,false);
        boolean showArrow = mTypedArray.getBoolean(3,false);

        // getDimension returns pixels, so these values are later used as pixel sizes and margins
        // without conversion.
        mTitleWith = mTypedArray.getDimension(7,getResources().getDimension(R.dimen.DIMEN_170_0PX));
        mTitleColor = mTypedArray.getColor(8,getResources().getColor(R.color.font_secondary_color));
        titleTextSize = mTypedArray.getDimension(9, getResources().getDimension(R.dimen.DIMEN_34_0PX));

        mDividerLeftMargin = mTypedArray.getDimension(10,0);
        mContent_DividerMargin = mTypedArray.getDimension(11,0);
        mTypedArray.recycle();
        initView(context,title,description,showDivider,showArrow);
    }

    private void initView(Context context, String title, String description, boolean showDivider, boolean showArrow) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_item,this);
        mTitle= (TextView) findViewById(R.id.tv_personal_title);
        mDes= (TextView) findViewById(R.id.tv_personal_des);
        mSex= (TextView) findViewById(R.id.tv_personal_sex);
        mDivider=findViewById(R.id.divider);
        mArrow= (ImageView) findViewById(R.id.iv_personal_arrow);
        if(!TextUtils.isEmpty(title)){
            // The new params replace the title's XML params, so any relative-position rules from
            // the layout are dropped. Only the width, the full height and the DIMEN_28_0PX left
            // margin apply. Width, colour and size are set only when a title is given.
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParam.width=(int)mTitleWith;
            int left = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            textParam.leftMargin=left;

            mTitle.setLayoutParams(textParam);
            mTitle.setText(title);
            mTitle.setTextColor(mTitleColor);
            // The size is already in pixels, so COMPLEX_UNIT_PX keeps Android from scaling it
            // again as sp.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        }
        if(!TextUtils.isEmpty(description)){
            mDes.setText(description);
        }
        if(showDivider){
            mDivider.setVisibility(View.VISIBLE);
            // A zero margin keeps the divider's params from the layout. Any other value replaces
            // them with full width, DIMEN_1_0PX height and this left margin.
            if(0.0f!=mDividerLeftMargin){
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.width= ViewGroup.LayoutParams.MATCH_PARENT;
                param.height= (int) getResources().getDimension(R.dimen.DIMEN_1_0PX);
                param.leftMargin=(int) mDividerLeftMargin;
                mDivider.setLayoutParams(param);
            }
            if (0.0f!=mContent_DividerMargin){
                // setPadding overwrites all four sides, so the description loses any left, top or
                // right padding from the layout.
                mDes.setPadding(0, 0, 0, (int) mContent_DividerMargin);
            }

        }else {
            // INVISIBLE keeps the divider's space, so rows with and without a divider keep the
            // same height.
            mDivider.setVisibility(View.INVISIBLE);
        }
        // When showArrow is false, the arrow keeps the visibility set in the layout.
        if(showArrow){
            mArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置描述
     * @param description
     */
    public void setDescription(String description) {
        // Null or empty text is ignored, so the previous description stays. These setters cannot
        // clear a field.
        if(!TextUtils.isEmpty(description)){
            mDes.setText(description);
        }
    }

    /**
     * 设置性别
     * @param sex
     */
    public void setSex(String sex) {
        if(!TextUtils.isEmpty(sex)){
            mSex.setText(sex);
        }
    }

    public String getText() {
        // Returns the description with leading and trailing whitespace removed.
        return mDes.getText().toString().trim();
    }

}
