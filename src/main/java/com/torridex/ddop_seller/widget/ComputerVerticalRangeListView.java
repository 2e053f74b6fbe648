/*
 * Exposes the ListView's protected computeVerticalScrollRange result through a public method.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 能取得竖直滚动范围的 ListView
 */
public class ComputerVerticalRangeListView extends ListView {

    public ComputerVerticalRangeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int verticalScrollRange() {
        return computeVerticalScrollRange();
    }
}
