/*
 * Lays out grouped items in a grid where each group starts on a row of its own holding the group's
 * header, and draws the current group's header pinned to the top. HeadersAdapter wraps the
 * caller's adapter and expands it into a flat cell list of headers, header fillers, items and row
 * fillers, kept in three parallel arrays. The cell list is rebuilt whenever the column count
 * changes or the wrapped data changes. Clicks and item lookups go through these arrays so callers
 * only ever see positions in their own adapter. dispatchDraw reads the same arrays to pick which
 * group's header to draw on top.
 */
package com.torridex.ddop_seller.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 带组头的 GridView。组头独占一行(后面用空格子补齐)，每组最后一行也用空格子补齐；
 * 组头吸顶时当前组的组头画在顶部。点击回调里的 position 是格子在 Adapter 里的位置。
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Cell kinds stored in mTypes; HEADER_FILLER pads the rest of a header row and FILLER pads the
     * last row of a group.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_HEADER_FILLER = 2;
    private static final int TYPE_FILLER = 3;

    /**
     * Value last passed to setNumColumns; zero or negative means GridView picks the count itself.
     */
    private int mRequestedColumns;
    /** 不设初值：父类构造时会先调用 setNumColumns */
    private int mColumns;
    /**
     * Width inside padding, taken in onMeasure; headers and the sticky header are measured to this
     * width.
     */
    private int mFullWidth;
    private boolean mAreHeadersSticky = true;
    private HeadersAdapter mHeadersAdapter;
    private OnItemClickListener mOnItemClickListener;
    private View mStickyHeader;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after GridView's constructor, so mRequestedColumns already holds any value it set
        // through setNumColumns; with no positive request, one column is assumed until onMeasure
        // learns the real count.
        mColumns = mRequestedColumns > 0 ? mRequestedColumns : 1;
        setClipChildren(false);
        // The grid's own positions include headers and fillers, so this listener drops clicks on
        // those cells and passes on the cell's index in the wrapped adapter instead.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null && mHeadersAdapter.mTypes[position] == TYPE_ITEM) {
                    mOnItemClickListener.onItemClick(parent, view, mHeadersAdapter.mRefs[position], id);
                }
            }
        });
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mHeadersAdapter != null) {
            mHeadersAdapter.mDelegate.unregisterDataSetObserver(mHeadersAdapter.mObserver);
        }
        // Any adapter passed in must implement StickyGridHeadersBaseAdapter, since the cast fails
        // otherwise.
        mHeadersAdapter = new HeadersAdapter((StickyGridHeadersBaseAdapter) adapter);
        super.setAdapter(mHeadersAdapter);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setNumColumns(int numColumns) {
        mRequestedColumns = numColumns;
        super.setNumColumns(numColumns);
        // The arrays are rebuilt only for a new positive count; a zero or negative request is
        // resolved later, in onMeasure.
        if (numColumns > 0 && numColumns != mColumns) {
            mColumns = numColumns;
            if (mHeadersAdapter != null) {
                mHeadersAdapter.rebuild();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 自动列数时按实际列数重排
        int columns = getNumColumns();
        // With automatic columns the real count is known only once GridView has measured, so the
        // layout is rebuilt here; for example four columns fitting on a wider screen turns each
        // header row from three cells into four.
        if (mRequestedColumns <= 0 && columns > 0 && columns != mColumns) {
            mColumns = columns;
            if (mHeadersAdapter != null) {
                mHeadersAdapter.rebuild();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        // Nothing is pinned when sticking is off, nothing is shown, or the first visible position
        // is past the cell list, which can happen while a rebuild has just shrunk it.
        if (!mAreHeadersSticky || mHeadersAdapter == null || getChildCount() == 0 || first >= mHeadersAdapter.getCount()) {
            return;
        }
        // The group that owns the first visible cell decides which header is pinned; the same view
        // is passed back each frame for reuse.
        int section = mHeadersAdapter.mSections[first];
        mStickyHeader = mHeadersAdapter.mDelegate.getHeaderView(section, mStickyHeader, this);
        mStickyHeader.measure(MeasureSpec.makeMeasureSpec(mFullWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mStickyHeader.layout(0, 0, mFullWidth, mStickyHeader.getMeasuredHeight());
        canvas.save();
        // The header is drawn inside the padding at the top of the grid, over whatever rows are
        // there.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mStickyHeader.draw(canvas);
        canvas.restore();
    }

    /** 组头所在的格子：按整行宽度测量组头，画出格子之外 */
    private class HeaderWrapper extends FrameLayout {
        HeaderWrapper(Context context) {
            super(context);
            setClipChildren(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View header = getChildAt(0);
            header.measure(MeasureSpec.makeMeasureSpec(mFullWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The cell reports its own column width but the header's height; clipping is off here
            // and on the grid, so the header, laid out at full width, draws past the cell across
            // the whole row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View header = getChildAt(0);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    /** 补齐一行的空格子，高度和同一行前一个格子相同 */
    private static class FillerView extends View {
        /**
         * View returned by the getView call just before this one; its measured height becomes this
         * cell's height so the row stays even.
         */
        View mReference;

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mReference == null ? 0 : mReference.getMeasuredHeight());
        }
    }

    private class HeadersAdapter extends BaseAdapter {
        final StickyGridHeadersBaseAdapter mDelegate;
        /**
         * Any change or invalidation in the wrapped adapter recomputes the cell arrays and tells
         * the grid to reload.
         */
        final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }

            @Override
            public void onInvalidated() {
                rebuild();
            }
        };
        /**
         * Parallel arrays, one entry per grid cell: the cell kind, the item index in the wrapped
         * adapter for items or the group index otherwise, and the group index.
         */
        int[] mTypes = new int[0];
        /** 格子在原 Adapter 里的位置 */
        int[] mRefs = new int[0];
        int[] mSections = new int[0];
        private View mLastViewSeen;

        HeadersAdapter(StickyGridHeadersBaseAdapter delegate) {
            mDelegate = delegate;
            delegate.registerDataSetObserver(mObserver);
            compute();
        }

        void rebuild() {
            compute();
            notifyDataSetChanged();
        }

        private void compute() {
            int headers = mDelegate.getNumHeaders();
            int total = 0;
            for (int h = 0; h < headers; h++) {
                int count = mDelegate.getCountForHeader(h);
                // Each group takes one full header row, its items, and enough fillers to finish
                // its last row; with 3 columns and 4 items that is 3 + 4 + 2 = 9 cells, and with 0
                // items only the 3-cell header row.
                total += mColumns + count + (mColumns - count % mColumns) % mColumns;
            }
            mTypes = new int[total];
            mRefs = new int[total];
            mSections = new int[total];
            int p = 0;
            int item = 0;
            for (int h = 0; h < headers; h++) {
                int count = mDelegate.getCountForHeader(h);
                // The outer modulo turns a full last row into zero fillers: 6 items in 3 columns
                // gives (3 - 0) % 3 = 0.
                int fillers = (mColumns - count % mColumns) % mColumns;
                for (int i = 0; i < mColumns + count + fillers; i++, p++) {
                    mSections[p] = h;
                    // item counts across all groups, so item cells map to consecutive positions in
                    // the wrapped adapter; with groups of 2 and 3 items the second group's items
                    // map to 2, 3 and 4.
                    mRefs[p] = h;
                    if (i == 0) {
                        mTypes[p] = TYPE_HEADER;
                    } else if (i < mColumns) {
                        mTypes[p] = TYPE_HEADER_FILLER;
                    } else if (i < mColumns + count) {
                        mTypes[p] = TYPE_ITEM;
                        mRefs[p] = item++;
                    } else {
                        mTypes[p] = TYPE_FILLER;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return mTypes[position] == TYPE_ITEM ? mDelegate.getItem(mRefs[position]) : null;
        }

        @Override
        public long getItemId(int position) {
            return mTypes[position] == TYPE_ITEM ? mDelegate.getItemId(mRefs[position]) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mTypes[position] == TYPE_ITEM && mDelegate.isEnabled(mRefs[position]);
        }

        @Override
        public int getViewTypeCount() {
            // Three extra view types follow the wrapped adapter's own ones, for headers, header
            // fillers and row fillers.
            return mDelegate.getViewTypeCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            int type = mTypes[position];
            // With N wrapped types, a header maps to N, a header filler to N + 1 and a row filler
            // to N + 2, matching getViewTypeCount.
            return type == TYPE_ITEM ? mDelegate.getItemViewType(mRefs[position]) : mDelegate.getViewTypeCount() + type - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            switch (mTypes[position]) {
                case TYPE_HEADER:
                    // Headers are always held in a HeaderWrapper; the wrapper's existing child is
                    // offered back for reuse and only swapped out when the wrapped adapter returns
                    // a different view.
                    HeaderWrapper wrapper = convertView instanceof HeaderWrapper
                            ? (HeaderWrapper) convertView : new HeaderWrapper(getContext());
                    View old = wrapper.getChildAt(0);
                    View header = mDelegate.getHeaderView(mRefs[position], old, parent);
                    if (header != old) {
                        wrapper.removeAllViews();
                        wrapper.addView(header);
                    }
                    view = wrapper;
                    break;
                case TYPE_ITEM:
                    view = mDelegate.getView(mRefs[position], convertView, parent);
                    break;
                default:
                    FillerView filler = convertView instanceof FillerView
                            ? (FillerView) convertView : new FillerView(getContext());
                    // Fillers take their height from the view returned by the previous getView
                    // call, which for a header filler is normally the header cell and for a row
                    // filler the last item of the row.
                    filler.mReference = mLastViewSeen;
                    view = filler;
                    break;
            }
            // Reused views are flagged so the next layout pass measures them again, since a
            // filler's height depends on whatever view it now follows.
            view.forceLayout();
            mLastViewSeen = view;
            return view;
        }
    }
}
