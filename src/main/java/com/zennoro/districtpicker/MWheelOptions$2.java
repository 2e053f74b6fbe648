package com.zennoro.districtpicker;

import java.util.List;

class MWheelOptions$2 implements LoopListener
{
    final MWheelOptions wheelOptions;

    MWheelOptions$2(MWheelOptions mwheeloptions)
    {
        wheelOptions = mwheeloptions;
    }

    @Override
    public void onItemSelect(int i)
    {
        // Inner lists are picked by wv_option1's current item, then by i. Reset to 0 so the old
        // position never exceeds the new list.
        if(!wheelOptions.mOptions3Items.isEmpty())
        {
            List list = (List)wheelOptions.mOptions3Items.get(wheelOptions.wv_option1.getCurrentItem());
            wheelOptions.wv_option3.setArrayList((List)list.get(i));
            wheelOptions.wv_option3.setCurrentItem(0);
        } else
        {
            wheelOptions.doItemChange();
        }
    }
}
