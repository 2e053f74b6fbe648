package com.torridex.ddop_seller.widget.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * GridViewPager 的数据：每页 rowInOnePage 行 x columnInOnePage 列
 */
public abstract class GridViewPagerDataAdapter<T> {

    final List<T> data;
    final int rowInOnePage;
    final int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> data, int rowInOnePage, int columnInOnePage) {
        this.data = data;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    /** 为第 pageIndex 页的数据建 Adapter */
    public abstract BaseAdapter createAdapter(List<T> pageData, int pageIndex);

    /** 第 pageIndex 页的第 position 个格子被点击 */
    public abstract void toggleGoodsChecked(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}
