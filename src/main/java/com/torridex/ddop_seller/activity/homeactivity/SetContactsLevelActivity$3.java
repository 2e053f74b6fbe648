package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;

/**
 * Title-bar right action. It opens the merchant privileges web page, built from the
 * WEB_BASE_URL base plus a fixed path.
 */
class SetContactsLevelActivity$3 implements View.OnClickListener {
    final SetContactsLevelActivity activity;

    SetContactsLevelActivity$3(SetContactsLevelActivity setcontactslevelactivity) {
        this.activity = setcontactslevelactivity;
    }

    public void onClick(View view) {
        AppManager.openUrl(activity, (new StringBuilder(String.valueOf(GetURL.WEB_BASE_URL))).append("/privilegesOfMerchant.html?from=app").toString());
    }
}
