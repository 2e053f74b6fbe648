// Stand-in for the unserved com.flyco.tablayout library: the tab click callback of
// SlidingTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** 点击了未选中的标签 */
    void onTabSelect(int position);

    /** 再次点击已选中的标签 */
    void onTabReselect(int position);
}
