/*
 * Turns each adapter view into a child and lays the children out in wrapping rows. A registered
 * DataSetObserver rebuilds all children on every data change, which also resets checked state to
 * each new view's isSelected(). Clicks toggle entries in mCheckedTagArray, and notifyTagSelect
 * reports every checked index plus the tapped one to the listener. onMeasure and onLayout share
 * one wrap rule, and the LayoutParams overrides keep every child on MarginLayoutParams, which both
 * casts need.
 */
package com.torridex.ddop_seller.widget.FlowTag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签从左到右排列，一行放不下就换行。
 * 选择模式 0 不可选，1 单选，2 多选；标签初始是否选中取自 Adapter 返回的 View 的 isSelected()。
 */
public class FlowTagLayout extends ViewGroup {

    private ListAdapter mAdapter;
    /**
     * Any value other than 0 and 1 behaves as multi-select.
     */
    private int mTagCheckMode = 0;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Checked flag per child index; a missing index reads as false.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaching from the old adapter stops its changes from rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        reloadData();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
        reloadData();
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    private void reloadData() {
        // Rebuilding drops any selection made by taps.
        removeAllViews();
        mCheckedTagArray.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            addView(child);
            // Mode 0 attaches no click listener and records no checked state.
            if (mTagCheckMode == 0) {
                continue;
            }
            mCheckedTagArray.put(i, child.isSelected());
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
        }
    }

    protected void onTagClick(View child, int position) {
        // Toggles the stored flag, not the view's current state.
        boolean checked = !mCheckedTagArray.get(position);
        // Unchecking in single mode clears nothing else, so having no tag selected is allowed.
        if (mTagCheckMode == 1 && checked) {
            // 单选：先取消其他标签
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTagArray.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        mCheckedTagArray.put(position, checked);
        child.setSelected(checked);
        notifyTagSelect(position);
    }

    protected void notifyTagSelect(int position) {
        if (mOnTagSelectListener == null) {
            return;
        }
        // Indices are in ascending order; position is the tapped tag whether or not it ends up
        // checked.
        List<Integer> selectedList = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            if (mCheckedTagArray.get(i)) {
                selectedList.add(i);
            }
        }
        mOnTagSelectListener.onTagSelect(this, selectedList, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width keeps every tag on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With widthUsed 0, each child may take the full width; its margins are added to its
            // slot below.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // There is no gap between tags, so spacing comes only from margins. Example: maxWidth
            // 200, slots 80, 80, 80: the third would reach 240, so the line closes at 160 and the
            // third starts a new line. A lone slot wider than the row never wraps.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure: left is paddingLeft plus the line width so far, and maxRight
            // is the width minus the right padding.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the child inside its slot.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflating a tag with this layout as root gets MarginLayoutParams from here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A child added with other params fails this check and is converted by
        // generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }
}
