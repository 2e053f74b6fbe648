/*
 * Skips the toggle in onTagClick and only reports the tapped position; clicks arrive only when the
 * check mode is non-zero, and the list sent along holds each tag's state from the last reload.
 */
package com.torridex.ddop_seller.widget.FlowTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地区标签布局：点一下地区就被移到另一个列表，所以标签不保留选中状态，只通知被点的位置
 */
public class AddressFlowTagLayout extends FlowTagLayout {

    public AddressFlowTagLayout(Context context) {
        super(context);
    }

    public AddressFlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTagClick(View child, int position) {
        notifyTagSelect(position);
    }
}
