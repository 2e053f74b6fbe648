package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.UIUtils;

/**
 * Click handler for the PickPhotoDialog items. The dialog is dismissed before any branch, so it
 * also closes on a click of an unknown item.
 */
class PersonalInfoActivity$1 implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoActivity$1(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UIUtils.dismissDialog(activity.photoDialog);
        switch (v.getId()) {
            case R.id.item_popupwindows_camera:
                activity.startCamera();
                break;
            case R.id.item_popupwindows_Photo:
                activity.startPhotoPicker();
                break;
            default:
                break;
        }
    }
}
