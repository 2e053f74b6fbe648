/*
 * Builds a notification row with an optional icon, a title, a divider and a count shown in
 * parentheses. It reuses the MessageItemView attribute set: the constructor reads the title, icon
 * and divider flag, then initView inflates the layout. setMessageCount writes the count as "(n)",
 * and getMessageCount parses it back from that same text.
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
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class NotificationItemView extends RelativeLayout {
    private ImageView mIcon;
    private EnCipherTextView mMessageCount;
    private TextView mMessageTitle;
    private View mDivider;
    public NotificationItemView(Context context) {
        this(context, null);
    }

    public NotificationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 is the title, 0 the icon and 2 the divider flag, which defaults to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageItemView);
        String title = typedArray.getString(1);
        Drawable drawable = typedArray.getDrawable(0);
        boolean isShowdivider = typedArray.getBoolean(2,false);
        typedArray.recycle();
        initView(context, title, drawable,isShowdivider);
    }

    private void initView(Context context, String title, Drawable drawable,boolean showDivider) {
        LayoutInflater.from(context).inflate(R.layout.view_notification_item, this);
        mMessageCount = (EnCipherTextView) findViewById(R.id.tv_notification_count);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mMessageTitle = (TextView) findViewById(R.id.tv_notification_title);
        mDivider = findViewById(R.id.divider);
        if (!TextUtils.isEmpty(title)) {
            mMessageTitle.setText(title);
        }
        // The icon is made visible only when a drawable is given; without one, it keeps the
        // visibility set in the layout.
        if (drawable != null) {
            mIcon.setImageDrawable(drawable);
            mIcon.setVisibility(View.VISIBLE);
        }

        if(showDivider){
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every value is shown, including zero and negatives; for example, 12 becomes "(12)".
     */
    public void setMessageCount(int count) {

                String countStr = String.valueOf(count);
                if (!TextUtils.isEmpty(countStr)) {
                    if (mMessageCount.getVisibility() != VISIBLE) {
                        mMessageCount.setVisibility(VISIBLE);
                    }
                    mMessageCount.setText("(" + countStr + ")");
                }

    }

    /**
     * INVISIBLE keeps the badge's space in the row, and the text is reset to the empty string
     * resource.
     */
    public void dispearMessageCount() {
        if (mMessageCount.getVisibility() == VISIBLE) {
            mMessageCount.setVisibility(INVISIBLE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }


    /**
     * Drops the first and last characters, which are the parentheses written by setMessageCount,
     * and parses the rest; for example, "(12)" gives 12. The text must be in that form, so call
     * this only after setMessageCount.
     */
    public int getMessageCount(){
        String s = mMessageCount.getText().subSequence(1, mMessageCount.length() - 1).toString();
        return Integer.valueOf(s);
    }

}
