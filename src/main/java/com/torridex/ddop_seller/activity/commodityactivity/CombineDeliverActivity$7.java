package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;

class CombineDeliverActivity$7 implements CompressPicAsyncTask.UploadPicsCallBack {
    final CombineDeliverActivity activity;
    CombineDeliverActivity$7(CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onUploaded(String imgUrl, String picUrl) {
        ((IDeliverPresenter) activity.presenter).submitDeliver(activity.orderCodes, 1, imgUrl, null, null, null);
    }
    @Override
    public void onError(String error) {
        // Closes the loading dialog opened before compression started, then shows the message.
        activity.hideLoading();
        activity.showError(error);
    }
}
