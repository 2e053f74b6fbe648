/*
 * Interface the sticky-header grid reads grouped data through: it asks for the number of groups,
 * each group's cell count and each group's header view, and it takes the flat item positions for
 * getView and getItem.
 */
package com.torridex.ddop_seller.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 分组的网格数据：getCount/getView 是所有组的格子按组顺序排在一起，
 * 每组前面有一个占满整行的组头
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    /** 第 header 组的格子数 */
    int getCountForHeader(int header);

    /**
     * Group count; the grid asks getCountForHeader and getHeaderView for indices 0 up to one less
     * than this.
     */
    int getNumHeaders();

    /**
     * position is a group index, not an item position; the grid passes the header it built earlier
     * as convertView so it can be reused.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
