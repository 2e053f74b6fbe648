/*
 * Builds one row of a message list: an icon, a title, an optional detail line, time and name text,
 * a count badge and an enter arrow. The constructor reads the title, icon and arrow flag from XML
 * attributes, and initView then inflates the layout and fills the child views. The public setters
 * update the row afterwards. Most of them ignore empty input, so the earlier content stays in
 * place.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class MessageItemView extends RelativeLayout {
    ImageView mIcon;
    EnCipherTextView mMessageCount;
    TextView mMessageTitle;
    TextView mMessageDetail;

    private RelativeLayout mRoot;
    private ImageView mEnterArrow;
    private TextView mTvMessageTime;
    private boolean isShowEnter = false;
    private boolean isShowdivider = false;
    private TextView tv_name;

    public MessageItemView(Context context) {
        this(context, null);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw index: 1 is the title, 0 the icon, 3 the arrow flag (shown
        // when absent) and 2 the divider flag. The array is recycled before initView runs, so the
        // values are first copied into locals.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageItemView);
        String title = typedArray.getString(1);
        Drawable drawable = typedArray.getDrawable(0);
        isShowEnter = typedArray.getBoolean(3, true);
        isShowdivider = typedArray.getBoolean(2, false);
        typedArray.recycle();
        initView(context, title, drawable);
    }

    private void initView(Context context, String title, Drawable drawable) {
        LayoutInflater.from(context).inflate(R.layout.view_message_item, this);
        mRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mMessageCount = (EnCipherTextView) findViewById(R.id.tv_messge_count);
        mMessageTitle = (TextView) findViewById(R.id.message_title);
        mMessageDetail = (TextView) findViewById(R.id.message_detail);
        mTvMessageTime = (TextView) findViewById(R.id.message_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        mEnterArrow = (ImageView) findViewById(R.id.iv_enter);
        // An empty or missing title keeps whatever text the layout declares.
        if (!TextUtils.isEmpty(title)) {
            mMessageTitle.setText(title);
        }
        if (drawable != null) {
            mIcon.setImageDrawable(drawable);
        }
        if(isShowEnter){
            mEnterArrow.setVisibility(View.VISIBLE);
        }else{
            mEnterArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Counts from 1 to 99 show as digits, so 7 shows "7". A count of 100 or more shows the
     * dotdotdot string instead of a number. Zero or a negative count changes nothing, so call
     * dispearMessageCount to clear the badge.
     */
    public void setMessageCount(int count) {
        if (count > 0 && count < 100) {
            String countStr = String.valueOf(count);
            if (!TextUtils.isEmpty(countStr)) {
                if (mMessageCount.getVisibility() != VISIBLE) {
                    mMessageCount.setVisibility(VISIBLE);
                }
                mMessageCount.setText(countStr);
            }
        } else if (count >= 100) {
            if (mMessageCount.getVisibility() != VISIBLE) {
                mMessageCount.setVisibility(VISIBLE);
            }
            mMessageCount.setText(getContext().getString(R.string.dotdotdot));
        }

    }


    public void setMessageCountString(String count) {
        if (!TextUtils.isEmpty(count)) {
            if (mMessageCount.getVisibility() != VISIBLE) {
                mMessageCount.setVisibility(VISIBLE);
            }
            mMessageCount.setText(count);
        }

    }

    /**
     * Uses INVISIBLE rather than GONE, so the badge keeps its space and the row does not shift.
     * The text is also reset to the empty string resource.
     */
    public void dispearMessageCount() {
        if (mMessageCount.getVisibility() == VISIBLE) {
            mMessageCount.setVisibility(INVISIBLE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }


    public void setMessageTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mMessageTitle.setText(title);
        }
    }

    /**
     * Unlike the title, an empty detail hides its view with GONE, which removes the line from the
     * layout.
     */
    public void setMessageDetail(String detail) {
        if (!TextUtils.isEmpty(detail)) {
            if (mMessageDetail.getVisibility() != VISIBLE) {
                mMessageDetail.setVisibility(VISIBLE);
            }
            mMessageDetail.setText(detail);
        }else{
            mMessageDetail.setVisibility(GONE);
        }
    }

    /**
     * The shared Universal Image Loader instance loads the image into the icon asynchronously. An
     * empty uri keeps the current icon.
     */
    public void setMessageIcon(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.getInstance().displayImage(uri, mIcon);
        }
    }

    public void isShowEnterIcon(boolean isDisplay){
        if(isDisplay){
            mEnterArrow.setVisibility(VISIBLE);
        }else{
            mEnterArrow.setVisibility(GONE);
        }
    }
    /**
     * The value -1 is treated as "no colour", so that value, which is also opaque white in ARGB,
     * is never applied.
     */
    public void setMessageBackgroundColor(int color) {
        if (color != -1 && mRoot != null) {
            mRoot.setBackgroundColor(color);
        }

    }

    /**
     * The value -1 is treated as "no resource" and is skipped.
     */
    public void setMessageImageResource(int resId) {
        if (resId != -1) {
            mIcon.setImageResource(resId);
        }
    }

    //设置名称
    public void setInquireOrderName(String name) {
        // The name view is made visible on every call, even for empty text; hideInquireOrderName
        // hides it again.
        tv_name.setVisibility(VISIBLE);
        tv_name.setText(name);
    }

    //简略信息
    public void setTimeMiniMessage(String timeMiniMessage) {
        mTvMessageTime.setVisibility(VISIBLE);
        mTvMessageTime.setText(timeMiniMessage);
    }

    public void hideInquireOrderName() {
        tv_name.setVisibility(GONE);
    }
}
