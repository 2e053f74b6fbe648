package com.torridex.ddop_seller.activity.loginactivity;

import android.util.Log;

import com.zennoro.districtpicker.AreaInfoBean;
import com.torridex.ddop_seller.widget.popupwindow.OptionsWindowHelper;

/**
 * Applies a picker choice. item0, item1 and item2 are taken as province, city and county, and all
 * three must be non-null.
 */
class MerchantSettleActivity$1 implements OptionsWindowHelper.OnOptionsSelectListener {
    final MerchantSettleActivity activity;

    MerchantSettleActivity$1(MerchantSettleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOptionsSelected(AreaInfoBean item0, AreaInfoBean item1,
                                  AreaInfoBean item2) {
        Log.e("main", item0 + "," + item1 + "," + item2);
        activity.provinceName = item0.getName();
        activity.cityName = item1.getName();
        activity.countyName = item2.getName();
        // Ids are stored as strings because they go straight into the request params.
        activity.provinceNo = String.valueOf(item0.getId());
        activity.cityNo = String.valueOf(item1.getId());
        activity.countyNo = String.valueOf(item2.getId());
        // The province field is updated only after all six values are set.
        activity.fillProvinceText();
    }
}
