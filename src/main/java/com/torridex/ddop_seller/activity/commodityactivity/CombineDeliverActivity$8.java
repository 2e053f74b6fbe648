package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;

class CombineDeliverActivity$8 implements CompressPicAsyncTask.UploadPicsCallBack {
    final com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity;
    CombineDeliverActivity$8(com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * Handles the cropped camera shot. Like the picker callback, it submits orderCodes with the
     * uploaded image URL.
     */
    @Override
    public void onUploaded(String imgUrl, String picUrl) {
        ((IDeliverPresenter) activity.presenter).submitDeliver(activity.orderCodes, 1, imgUrl, null, null, null);
    }
    @Override
    public void onError(String error) {
        // Closes the loading dialog opened in handleCropResult, then shows the message.
        activity.hideLoading();
        activity.showError(error);
    }
}
