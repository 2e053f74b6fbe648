/*
 * Connects the order detail screen to its model. attachView stores the view and builds a new
 * OrderDetailModel, which every other method uses, so it must run first. Each action checks
 * connectivity first: when offline it shows the shared "check network" message and hides loading,
 * and the model is not called. When online it passes the view's context and the arguments to the
 * model with an anonymous callback. That callback reports the outcome back to the view, and after
 * a successful price or status change it calls showLoading2.
 */
package com.torridex.ddop_seller.mvp.presenter.orderdetailpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.orderdetailmodel.IOrderDetailModel;
import com.torridex.ddop_seller.mvp.model.orderdetailmodel.OrderDetailModel;
import com.torridex.ddop_seller.mvp.view.IOrderDetailView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

/**
 * 订单详情页成功P
 */

public class OrderDetailPresenter implements IOrderDetailPresenter {
    /**
     * Set by attachView, and every callback reaches the screen through it, so calling any action
     * before attachView throws NullPointerException.
     */
    IOrderDetailView view;
    IOrderDetailModel model;
    @Override
    public void attachView(IOrderDetailView view) {
        this.view = view;
        model = new OrderDetailModel();
    }

    /**
     * Left empty; loading state is driven only through the view's showLoading and hideLoading
     * calls.
     */
    @Override
    public void setLoading(boolean flag) {

    }

    @Override
    public void loadOrderDetail(String tokenId, String orderCode) {
        // This action does not call showLoading itself; the success path hides loading before it
        // passes the bean to showOrderDetail.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        } else {
            model.getOrderDetail(view.getContext(), tokenId, orderCode, new DefaultPresenterCallBack<OrderDetailBean>() {

                @Override
                public void onSuccess(OrderDetailBean data) {
                    view.hideLoading();
                    view.showOrderDetail(data);
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showError(errorMsg);
                }
            });
        }

    }

    @Override
    public void cancelOrder(String tokenId, String orderCode) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        } else {
            // Shown before the request so that both the success path and the failure path have an
            // indicator to hide.
            view.showLoading();
            model.cancelOrder(view.getContext(), tokenId, orderCode, new DefaultPresenterCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The model's payload is cast to String, so any other payload type throws
                    // ClassCastException here. On cancel the string is not shown; the view only
                    // gets showLoading2.
                    String code = (String) data;
                    handleSuccess(code);
                }

                public void handleSuccess(String code) {
                    view.hideLoading();
                    view.showLoading2();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updatePrice(String tokenId, String orderCode, String orderId, double total) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        } else {
            view.showLoading();
            model.modifyOrderAmount(view.getContext(), tokenId, orderCode, orderId, total, new DefaultPresenterCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // Unlike cancelOrder, the string returned on success is shown to the user
                    // through showError before showLoading2.
                    String orderCode = (String) data;
                    handleSuccess(orderCode);
                }

                public void handleSuccess(String code) {
                    view.hideLoading();
                    view.showError(code);
                    view.showLoading2();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            });
        }

    }

    @Override
    public void updateOrder(String orderCode, int status, String name, String phone, String outDeliverId, String outDeliverCompany) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        } else {
            // The token comes from the application instance, not from a parameter as in the other
            // three actions.
            model.deliver(view.getContext(), ZJSJApplication.getInstance().getTokenId(), orderCode, status, name, phone, outDeliverId, outDeliverCompany, new DefaultPresenterCallBack() {

                @Override
                public void onSuccess(Object data) {
                    String code = (String) data;
                    handleSuccess(code);
                }

                public void handleSuccess(String code) {
                    view.hideLoading();
                    view.showError(code);
                    view.showLoading2();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            });
        }
    }

}
