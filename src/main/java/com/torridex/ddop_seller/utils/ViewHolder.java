/*
 * Caches child-view lookups for each row view in a SparseArray stored as that view's tag, so
 * findViewById runs once per id per row.
 */
package com.torridex.ddop_seller.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存：控件缓存在convertView的tag中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // If any other kind of object is already set as the tag, this cast throws.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    public static <T extends View> T findView(View view, int id) {
        return get(view, id);
    }
}
