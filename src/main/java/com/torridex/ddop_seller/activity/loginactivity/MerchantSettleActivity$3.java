package com.torridex.ddop_seller.activity.loginactivity;

import com.torridex.ddop_seller.api.MerchantApplyApi;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

/**
 * Confirm button: sends the application with the values checked in stopLoadMore.
 */
class MerchantSettleActivity$3 implements OnBtnRightClickL {
    final MerchantSettleActivity activity;
    final String merchantName;
    final String stallLocation;
    final String contactName;
    final String contactPhone;

    MerchantSettleActivity$3(MerchantSettleActivity activity, String merchantName, String stallLocation, String contactName, String contactPhone) {
        this.activity = activity;
        this.merchantName = merchantName;
        this.stallLocation = stallLocation;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
    }
    @Override
    public void onClick() {
        // The dialog is closed before the request goes out. The loading dialog then stays up until
        // onSuccess or onFailure hides it.
        activity.confirmDialog.dismiss();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("merchantName", merchantName);
        params.put("provinceNo", activity.provinceNo);
        params.put("cityNo", activity.cityNo);
        params.put("countyNo", activity.countyNo);
        params.put("stallLocation", stallLocation);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        // Here sexCode is "1" or "2", set during validation.
        params.put("sex", activity.sexCode);
        // The activity is passed as the listener for the reply.
        MerchantApplyApi merchantApplyApi = new MerchantApplyApi(params, activity);
        HttpManager.getInstance().sendSigned(merchantApplyApi);
        activity.showLoading();
    }
}
