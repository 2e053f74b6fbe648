/*
 * Builds a message row with an icon, name, phone, detail text and a count badge, inflated from a
 * layout in initView. Callers fill it afterwards through the setters, most of which ignore empty
 * input and keep the earlier text.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class MessageView extends RelativeLayout {
    ImageView mIcon;
    EnCipherTextView mMessageCount;
    TextView mMessageName;
    TextView mMessageDetail;
    TextView mMessagePhone;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_message, this);
        mIcon = (ImageView) findViewById(R.id.iv_message_icon);
        mMessageCount = (EnCipherTextView) findViewById(R.id.tv_messge_count);
        mMessageName = (TextView) findViewById(R.id.message_name);
        mMessagePhone= (TextView) findViewById(R.id.message_phone);
        mMessageDetail = (TextView) findViewById(R.id.message_detail);
    }

    /**
     * A count from 1 to 99 shows as digits, and 100 or more shows the dotdotdot string. Zero or a
     * negative count hides the badge with GONE, so the row reflows.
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
        }else{
            mMessageCount.setVisibility(GONE);
        }

    }
    /**
     * Hides the badge with GONE rather than INVISIBLE, then resets the text to the empty string
     * resource so the next time it is shown it starts blank.
     */
    public void dispearMessageCount() {
        if (mMessageCount.getVisibility() == VISIBLE) {
            mMessageCount.setVisibility(GONE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }


    /**
     * An empty name is ignored, and the same holds for the phone below; the previous text stays.
     */
    public void setMessageSetName(String title) {
        if (!TextUtils.isEmpty(title)) {
            mMessageName.setText(title);
        }
    }

    public void setMessageSetPhone(String phone){
        if(!TextUtils.isEmpty(phone)) {
            mMessagePhone.setText(phone);
        }
    }
    /**
     * An empty detail leaves the view's visibility and text unchanged; only non-empty text makes
     * it visible.
     */
    public void setMessageDetail(String detail) {
        if (!TextUtils.isEmpty(detail)) {
            if (mMessageDetail.getVisibility() != VISIBLE) {
                mMessageDetail.setVisibility(VISIBLE);
            }
            mMessageDetail.setText(detail);
        }
    }

    /**
     * Passes the uri to the shared Universal Image Loader, which loads the image into the icon
     * asynchronously. An empty uri is skipped.
     */
    public void setMessageIcon(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.getInstance().displayImage(uri, mIcon);
        }
    }
}
