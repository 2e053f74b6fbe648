/*
 * Adapts NumberPicker to show a list: setArrayList turns each element into display text and sizes
 * the value range to match, and the picker's value then doubles as the list index that
 * getSelectedItem reads.
 */
package com.zennoro.districtpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：在系统 NumberPicker 上显示一组对象（用 toString 显示）。
 * 用户滚动或 setCurrentItem 都会通知 LoopListener；空列表不通知。
 */
public class LoopView extends NumberPicker {
    private List<?> mList = new ArrayList<>();
    private LoopListener mListener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.onItemSelect(newVal);
                }
            }
        });
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    public void setArrayList(List<?> list) {
        mList = list;
        // An empty list still gets one blank entry so the range stays valid: 3 items give range
        // 0..2, and 0 items give 0..0 showing "".
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = String.valueOf(list.get(i));
        }
        // Cleared first so the old array, which may be shorter than the new range, is not used
        // while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
    }

    public void setCurrentItem(int item) {
        // setValue does not fire the value-change listener, so the selection is reported by hand
        // just below.
        setValue(item);
        if (mListener != null && !mList.isEmpty()) {
            mListener.onItemSelect(item);
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** 当前选中的对象，列表为空时为 null */
    public Object getSelectedItem() {
        return mList.isEmpty() ? null : mList.get(getValue());
    }
}
