package com.zennoro.districtpicker;

import java.util.List;

/**
 * 省、市、区三列联动滚轮。上一列变化时换下一列的数据并选中第一项（MWheelOptions$1、$2），
 * 第三列（或没有第三级时第二列）选中后通过 doItemChange 报告当前选择。
 */
public class MWheelOptions implements LoopListener {

    public interface OnItemChangeListener {
        void onItemChange(AreaInfoBean item1, AreaInfoBean item2, AreaInfoBean item3);
    }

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
        wv_option1.setListener(new MWheelOptions$1(this));
        wv_option2.setListener(new MWheelOptions$2(this));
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
            mItemChangeListener.onItemChange((AreaInfoBean) wv_option1.getSelectedItem(),
                    (AreaInfoBean) wv_option2.getSelectedItem(),
                    mOptions3Items.isEmpty() ? null : (AreaInfoBean) wv_option3.getSelectedItem());
        }
    }
}
