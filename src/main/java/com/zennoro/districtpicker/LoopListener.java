/*
 * Callback that a LoopView calls with the index of the newly selected item.
 */
package com.zennoro.districtpicker;

/** 滚轮选中项变化 */
public interface LoopListener {
    void onItemSelect(int item);
}
