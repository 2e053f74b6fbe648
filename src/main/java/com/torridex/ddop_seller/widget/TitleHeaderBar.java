/*
 * Inflates base_title_header_bar into itself and keeps handles to its left, center and right
 * parts. Click listeners go on the left and right containers rather than on the icons, so a tap
 * anywhere in a container counts. A custom view can replace the left icon, which comes back when
 * the view is removed. The right side shows either an image or text, never both.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.DarkTextView;

/**
 * 标题栏：左边返回，中间标题，右边文字或图标
 */
public class TitleHeaderBar extends RelativeLayout {

    private RelativeLayout mLeftViewContainer;
    private RelativeLayout mRightViewContainer;
    private ImageView mLeftReturnImageView;
    private ImageView mRightImageView;
    private DarkTextView mCenterTitleTextView;
    private TextView mRightTextView;
    private View mDivider;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children of the bar, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.base_title_header_bar, this);
        mLeftViewContainer = (RelativeLayout) findViewById(R.id.rl_title_bar_left);
        mRightViewContainer = (RelativeLayout) findViewById(R.id.rl_title_bar_right);
        mLeftReturnImageView = (ImageView) findViewById(R.id.iv_title_bar_left);
        mRightImageView = (ImageView) findViewById(R.id.iv_title_bar_right);
        mCenterTitleTextView = (DarkTextView) findViewById(R.id.tv_title_bar_title);
        mRightTextView = (TextView) findViewById(R.id.tv_title_bar_right);
        mDivider = findViewById(R.id.v_title_bar_divider);
    }

    public DarkTextView getTitleTextView() {
        return mCenterTitleTextView;
    }

    public void setTitle(String title) {
        mCenterTitleTextView.setText(title);
    }

    public String getTitle() {
        return mCenterTitleTextView.getText().toString();
    }

    public RelativeLayout getLeftViewContainer() {
        return mLeftViewContainer;
    }

    public RelativeLayout getRightViewContainer() {
        return mRightViewContainer;
    }

    public void setLeftOnClickListener(OnClickListener l) {
        mLeftViewContainer.setOnClickListener(l);
    }

    public void setRightOnClickListener(OnClickListener l) {
        mRightViewContainer.setOnClickListener(l);
    }

    // 用自定义的view替换左边的返回图标
    public void setCustomizedLeftView(View view) {
        // Calling twice with the same view does nothing. The view must have no other parent,
        // because addView refuses a child that already has one.
        if (view.getParent() == mLeftViewContainer) {
            return;
        }
        mLeftReturnImageView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        mLeftViewContainer.addView(view, lp);
    }

    public void removeCustomizedLeftView(View view) {
        mLeftViewContainer.removeView(view);
        // The return icon comes back even if the view was not in the container.
        mLeftReturnImageView.setVisibility(VISIBLE);
    }

    /**
     * Also hides the text and reveals the container, so calling this and then
     * setCustomizedRightString swaps one for the other.
     */
    public void setCustomizedRightView(int resId) {
        mRightTextView.setVisibility(GONE);
        mRightImageView.setImageResource(resId);
        mRightImageView.setVisibility(VISIBLE);
        mRightViewContainer.setVisibility(VISIBLE);
    }

    public void setCustomizedRightString(String text) {
        mRightImageView.setVisibility(GONE);
        mRightTextView.setText(text);
        mRightTextView.setVisibility(VISIBLE);
        mRightViewContainer.setVisibility(VISIBLE);
    }

    /**
     * Affects only the right text, which becomes visible only through setCustomizedRightString.
     */
    public void setCustomizedRightStringColor(int color) {
        mRightTextView.setTextColor(color);
    }

    public void setCustomBackgroundResource(int resId) {
        // Sets the background of the whole bar, not of any single part.
        setBackgroundResource(resId);
    }

    // 是否显示底部分割线
    public void enableShowDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
