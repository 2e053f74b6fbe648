package com.torridex.ddop_seller.widget.FlowTag;

import java.util.List;

/**
 * 标签点击后回调
 *
 * @param <T> 标签所在的布局
 */
public interface OnTagSelectListener<T> {

    /**
     * @param selectedList 当前选中标签的位置
     * @param position     被点的标签位置
     */
    void onTagSelect(T parent, List<Integer> selectedList, int position);
}
