package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;

import me.iwf.photopicker.utils.PhotoPickerIntent;

class CombineDeliverActivity$6 implements OnBtnLeftClickL {
    final com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity;
    CombineDeliverActivity$6( final  CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        // 9162 must match the picker branch in onActivityResult, which uploads only the first
        // returned photo.
        activity.startActivityForResult(intent, 9162);
    }
}
