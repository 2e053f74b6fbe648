/*
 * Links three LoopViews into a province, city and district cascade. setPicker fills column one and
 * selects item 0, which fires ProvinceSelectListener; that fills column two and selects 0, firing
 * CitySelectListener, which fills column three and selects 0, ending in onItemSelect and
 * doItemChange. One selection in an upper column thus refreshes every column below it and produces
 * one report. For example, choosing province 2 loads mOptions2Items.get(2), then
 * mOptions3Items.get(2).get(0), and reports those three first items.
 */
package com.zennoro.districtpicker;

import java.util.List;

/**
 * 省、市、区三列联动滚轮。上一列变化时换下一列的数据并选中第一项（ProvinceSelectListener、$2），
 * 第三列（或没有第三级时第二列）选中后通过 doItemChange 报告当前选择。
 */
public class MWheelOptions implements LoopListener {

    public interface OnItemChangeListener {
        void onItemChange(AreaInfoBean item1, AreaInfoBean item2, AreaInfoBean item3);
    }

    /**
     * Package-private so the static nested listeners can reach the wheels and lists through their
     * MWheelOptions reference.
     */
    final LoopView wv_option1;
    final LoopView wv_option2;
    final LoopView wv_option3;
    List<AreaInfoBean> mOptions1Items;
    List<List<AreaInfoBean>> mOptions2Items;
    List<List<List<AreaInfoBean>>> mOptions3Items;
    private OnItemChangeListener mItemChangeListener;

    public MWheelOptions(LoopView option1, LoopView option2, LoopView option3) {
        wv_option1 = option1;
        wv_option2 = option2;
        wv_option3 = option3;
    }

    /**
     * options2Items.get(i) 是第 i 个省的市，options3Items.get(i).get(j) 是该省第 j 个市的区县；
     * options3Items 为空表示只有两级。
     */
    public void setPicker(List<AreaInfoBean> options1Items, List<List<AreaInfoBean>> options2Items,
                          List<List<List<AreaInfoBean>>> options3Items, OnItemChangeListener listener) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mItemChangeListener = listener;
        // Listeners are set before the first setCurrentItem so that call starts the cascade; with
        // an empty province list it reports nothing.
        wv_option1.setListener(new ProvinceSelectListener(this));
        wv_option2.setListener(new CitySelectListener(this));
        wv_option3.setListener(this);
        wv_option1.setArrayList(options1Items);
        wv_option1.setCurrentItem(0);
    }

    /** 第三列选中 */
    @Override
    public void onItemSelect(int item) {
        doItemChange();
    }

    void doItemChange() {
        if (mItemChangeListener != null) {
            // The third item is null in two-level mode, and also whenever column three holds an
            // empty list.
            mItemChangeListener.onItemChange((AreaInfoBean) wv_option1.getSelectedItem(),
                    (AreaInfoBean) wv_option2.getSelectedItem(),
                    mOptions3Items.isEmpty() ? null : (AreaInfoBean) wv_option3.getSelectedItem());
        }
    }

    /** 第一列（省）变化：第二列换成该省的市并选中第一个，由 CitySelectListener 接着换第三列。 */
    static class ProvinceSelectListener implements LoopListener
    {
        final MWheelOptions wheelOptions;

        ProvinceSelectListener(MWheelOptions wheelOptions)
        {
            this.wheelOptions = wheelOptions;
        }

        @Override
        public void onItemSelect(int i)
        {
            // Needs one city list per province, in the same order as mOptions1Items.
            List<AreaInfoBean> cities = wheelOptions.mOptions2Items.get(i);
            wheelOptions.wv_option2.setArrayList(cities);
            if (cities.isEmpty())
            {
                // 没有市时不会再触发第二列的选中，第三列在这里清空
                wheelOptions.wv_option3.setArrayList(cities);
                wheelOptions.doItemChange();
            }
            // With a non-empty list this fires CitySelectListener for the first city.
            wheelOptions.wv_option2.setCurrentItem(0);
        }
    }

    /**
     * Reacts to a change in column two by refilling column three, or by reporting directly when
     * there are only two levels.
     */
    static class CitySelectListener implements LoopListener
    {
        final MWheelOptions wheelOptions;

        CitySelectListener(MWheelOptions wheelOptions)
        {
            this.wheelOptions = wheelOptions;
        }

        @Override
        public void onItemSelect(int i)
        {
            // Inner lists are picked by wv_option1's current item, then by i. Reset to 0 so the old
            // position never exceeds the new list.
            if(!wheelOptions.mOptions3Items.isEmpty())
            {
                // wv_option1's value is already the new province here, since both a scroll and
                // setCurrentItem set the value before notifying.
                List list = (List)wheelOptions.mOptions3Items.get(wheelOptions.wv_option1.getCurrentItem());
                wheelOptions.wv_option3.setArrayList((List)list.get(i));
                wheelOptions.wv_option3.setCurrentItem(0);
            } else
            {
                // With only two levels, the city column is the last one, so its change is the
                // final selection.
                wheelOptions.doItemChange();
            }
        }
    }
}
