/*
 * Splits a GridViewPagerDataAdapter's data into pages of rows times columns, builds one GridView
 * per page up front, and serves those same views from a PagerAdapter. Item taps go back to the
 * data adapter with the page index, because the position each tap carries counts only within its
 * page.
 */
package com.torridex.ddop_seller.widget.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页显示网格的 ViewPager：数据按每页格子数切开，每页一个 GridView
 */
public class GridViewPager extends ViewPager {

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setGridViewPagerDataAdapter(Context context, final GridViewPagerDataAdapter<T> dataAdapter) {
        final List<GridView> pages = new ArrayList<GridView>();
        int pageSize = dataAdapter.rowInOnePage * dataAdapter.columnInOnePage;
        // For example, 2 rows of 4 give a pageSize of 8, so 19 items make pages starting at 0, 8
        // and 16 holding 8, 8 and 3 items. Empty data makes no pages.
        for (int start = 0; start < dataAdapter.data.size(); start += pageSize) {
            final int pageIndex = pages.size();
            // Each page gets a copy of its slice, so later changes to dataAdapter.data do not
            // reach pages already built until this method runs again.
            List<T> pageData = new ArrayList<T>(dataAdapter.data.subList(start, Math.min(start + pageSize, dataAdapter.data.size())));
            GridView gridView = new GridView(context);
            gridView.setNumColumns(dataAdapter.columnInOnePage);
            gridView.setAdapter(dataAdapter.createAdapter(pageData, pageIndex));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item's index in the full data is pageIndex * pageSize + position.
                    dataAdapter.toggleGoodsChecked(parent, view, position, id, pageIndex);
                }
            });
            pages.add(gridView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the GridView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
