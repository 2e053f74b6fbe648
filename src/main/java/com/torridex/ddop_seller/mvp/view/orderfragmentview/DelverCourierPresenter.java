/*
 * Presenter that submits a shipment for an order. It first checks the network, then shows loading
 * and passes the token, order id, type, shipping way, tracking number, remarks and shop id to a
 * deliver model. The model's callback becomes view updates. attachView must run before
 * assignCourier, because it sets both the view and the model that assignCourier dereferences.
 */
package com.torridex.ddop_seller.mvp.view.orderfragmentview;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.DeliverModel;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.IDeliverModel;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDelverCourierPresenter;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class DelverCourierPresenter implements IDelverCourierPresenter {
    IDelverCourierView view;
    private IDeliverModel model;

    @Override
    public void assignCourier(final String orderId, final int type, String shippingWay, String trackNum, String remarks, String shopId) {
        // 先判断网络
        if (NetWorkUtil.isNetworkAvailable()) {
            view.showLoading();
            // The token is read from the application singleton at call time. The view's context
            // goes to the model along with the callback.
            model.submitDeliver(view.getContext(), ZJSJApplication.getInstance().getTokenId(),
                    orderId, type, shippingWay, trackNum, remarks, shopId,
                    new DefaultPresenterCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // A success is handled like onError: the returned data is cast to
                            // String, so the model must pass a String here or a ClassCastException
                            // follows.
                            onError((String) data);
                        }

                        public void onError(String msg) {
                            view.hideLoading();
                            view.showError(msg);
                            // Both success and onError end with showLoading2, while onFailure only
                            // hides loading and shows the message.
                            view.showLoading2();
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.hideLoading();
                            view.showError(msg);
                        }
                    });
        } else {
            // With no network the model is never called, and the message comes from the app's
            // string resources.
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        }
    }

    @Override
    public void attachView(IDelverCourierView view) {
        this.view = view;
        // Each attach creates a new model, so attaching again replaces the earlier model.
        this.model = new DeliverModel();
    }

    /**
     * Has no effect; loading is shown and hidden only through the view's showLoading and
     * hideLoading.
     */
    @Override
    public void setLoading(boolean isLoading) {

    }
}
