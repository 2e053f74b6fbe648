package com.zennoro.districtpicker;

import java.util.List;

/** 第一列（省）变化：第二列换成该省的市并选中第一个，由 MWheelOptions$2 接着换第三列。 */
class MWheelOptions$1 implements LoopListener
{
    final MWheelOptions wheelOptions;

    MWheelOptions$1(MWheelOptions mwheeloptions)
    {
        wheelOptions = mwheeloptions;
    }

    @Override
    public void onItemSelect(int i)
    {
        List<AreaInfoBean> cities = wheelOptions.mOptions2Items.get(i);
        wheelOptions.wv_option2.setArrayList(cities);
        if (cities.isEmpty())
        {
            // 没有市时不会再触发第二列的选中，第三列在这里清空
            wheelOptions.wv_option3.setArrayList(cities);
            wheelOptions.doItemChange();
        }
        wheelOptions.wv_option2.setCurrentItem(0);
    }
}
