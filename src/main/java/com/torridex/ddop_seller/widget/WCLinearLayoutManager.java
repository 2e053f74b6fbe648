/*
 * Passes orientation and reverseLayout through and turns on auto-measure, so a wrap_content
 * RecyclerView sizes itself from its laid-out items.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 高度随内容(wrap_content)的LinearLayoutManager
 */
public class WCLinearLayoutManager extends LinearLayoutManager {

    public WCLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
