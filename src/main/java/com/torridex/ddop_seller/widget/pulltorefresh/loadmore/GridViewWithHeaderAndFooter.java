/*
 * Adds a full-width last row to a GridView by wrapping its adapter in FooterAdapter. The wrapper
 * pads the data with invisible Filler cells up to a whole row, then adds one more row. Its first
 * cell holds the footer container, stretched to the grid's inner width, and the remaining cells
 * are fillers. The wrapper mirrors the wrapped adapter's change notifications. It is replaced,
 * with the old observer removed, whenever setAdapter is called.
 */
package com.torridex.ddop_seller.widget.pulltorefresh.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可以在最后加一整行脚（加载更多）的 GridView：适配器外包一层，把最后一行数据用空格补齐，
 * 再加一行，第一格放占满整行宽度的脚，其余为空格。
 * isOnMeasure 在测量到布局之间为 true，适配器可借此跳过绑定数据。
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Set in onMeasure and cleared in onLayout.
     */
    public boolean isOnMeasure;
    private FrameLayout mFooterContainer;
    private FooterAdapter mFooterAdapter;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View footer) {
        // The footer sits in a cell only one column wide. This container ignores the cell spec and
        // takes the grid's width minus its left and right padding, so the footer covers the whole
        // row.
        mFooterContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                        - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                        - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        mFooterContainer.addView(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Notifying makes getCount add the footer row when the footer arrives after the adapter.
        // If it arrives earlier, getCount already includes it.
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the previous wrapper's observer so the old adapter no longer refreshes this
        // grid.
        if (mFooterAdapter != null) {
            mFooterAdapter.mAdapter.unregisterDataSetObserver(mFooterAdapter.mObserver);
        }
        mFooterAdapter = adapter == null ? null : new FooterAdapter(adapter);
        // The grid only ever sees the wrapper, or null.
        super.setAdapter(mFooterAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    /** 补位的空格：GridView 以一行最后一格的高度为行高，所以取同一行前一格的高度 */
    private static class Filler extends View {
        Filler(Context context) {
            super(context);
            // Invisible views still take space, so fillers keep the row geometry without drawing
            // anything.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the height of the cell just before it in the grid. A filler that is the grid's
            // first child gets height 0.
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    index > 0 ? parent.getChildAt(index - 1).getMeasuredHeight() : 0);
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        private final DataSetObserver mObserver;

        FooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(mObserver);
        }

        private int columns() {
            // Clamped to at least 1 so the row arithmetic never divides by zero or a negative
            // value.
            return Math.max(1, getNumColumns());
        }

        @Override
        public int getCount() {
            int count = mAdapter.getCount();
            if (mFooterContainer == null) {
                return count;
            }
            int columns = columns();
            // Rounds the item count up to full rows, then adds one row. With 7 items and 3 columns
            // this gives 9 + 3 = 12. Positions 7 and 8 are fillers, 9 is the footer, and 10 and 11
            // are fillers. With 0 items the count is 3 and the footer is at position 0.
            return (count + columns - 1) / columns * columns + columns;
        }

        @Override
        public Object getItem(int position) {
            // Padding and footer positions have no data item.
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Once a footer exists, some positions are disabled, so not all items can be enabled.
            return mFooterContainer == null && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            // Fillers and the footer are never clickable.
            return position < mAdapter.getCount() && mAdapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            // The footer and fillers use AdapterView's special types, so the wrapped adapter's
            // count of types stays correct.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getItemViewType(position);
            }
            // Only the first cell of the last row is the footer. Other padding cells are marked to
            // be ignored by recycling.
            return position == getCount() - columns() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            // A new Filler is built on every call instead of reusing convertView.
            return position == getCount() - columns() ? mFooterContainer : new Filler(parent.getContext());
        }
    }
}
