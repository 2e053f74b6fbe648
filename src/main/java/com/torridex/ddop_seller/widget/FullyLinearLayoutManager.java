/*
 * Turns on RecyclerView auto-measure, so under wrap_content the RecyclerView lays out its items to
 * find its own size.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 测量全部条目的LinearLayoutManager，嵌在ScrollView里的RecyclerView也能按内容撑开
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
