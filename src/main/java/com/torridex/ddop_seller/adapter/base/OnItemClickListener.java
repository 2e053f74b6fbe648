/*
 * Callback for a tapped list row, giving the clicked view, its position and the item bound to it.
 */
package com.torridex.ddop_seller.adapter.base;

import android.view.View;

/**
 * 列表项点击回调
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
