/*
 * Adds a fixed gap below every list row; the system news list uses it.
 */
package com.torridex.ddop_seller.activity.systemnewsactivity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出固定间距(像素)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row also gets the gap.
        outRect.bottom = space;
    }
}
