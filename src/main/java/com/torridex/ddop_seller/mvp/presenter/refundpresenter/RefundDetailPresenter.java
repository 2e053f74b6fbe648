/*
 * Drives a refund detail screen. It receives its view through attachView, which also creates a
 * fresh RefundDetailModel, so attachView must run before any load or submit call. setLoading
 * clears both references; after it, another attachView is needed before these methods can run.
 * loadRefundDetail fetches the detail, loadRefundStatus calls the model's dealRefund, and
 * submitRefund calls deliver with the application's token. Each reports back through the view's
 * loading, refreshing and error methods.
 */
package com.torridex.ddop_seller.mvp.presenter.refundpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.RefundDetailBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.refundmodel.IRefundDetailModel;
import com.torridex.ddop_seller.mvp.model.refundmodel.RefundDetailModel;
import com.torridex.ddop_seller.mvp.view.refundview.IRefundDetailView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class RefundDetailPresenter implements IRefundDetailPresenter {

    IRefundDetailView view;
    private IRefundDetailModel model;
    private String refundNo;
    @Override
    public void attachView(IRefundDetailView view) {
        this.view = view;
        model = new RefundDetailModel();
    }

    @Override
    public void setLoading(boolean loading) {
        view=null;
        model=null;
    }

    @Override
    public void loadRefundDetail(final String refundNo) {
        this.refundNo=refundNo;
        view.showLoading();
        model.fetchDetail(view.getContext(), refundNo, new DefaultPresenterCallBack<RefundDetailBean>() {
            @Override
            public void onSuccess(RefundDetailBean refundDetailBean) {
                // When the returned bean says its status has changed, the detail is not displayed;
                // the view is told to refresh through setRefreshing(true) instead.
                if(!refundDetailBean.isStatusHasBeanChanged()) {
                    view.showRefundDetail(refundDetailBean);
                }else{
                    view.setRefreshing(true);
                }
                view.hideLoading();
                view.hideLoading();
            }

            @Override
            public void onFailure(String s) {
                view.showError(s);
                view.hideLoading();
            }
        });

    }

    @Override
    public void loadRefundStatus(String refundNumber) {
        view.showLoading();
        // The callback uses the raw type, so whatever the model returns is ignored. Success only
        // turns refreshing off and hides loading.
        model.dealRefund(view.getContext(), refundNumber, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                view.setRefreshing(false);
                view.hideLoading();
            }

            @Override
            public void onFailure(String s) {
                view.showError(s);
                view.hideLoading();

            }
        });
    }

    @Override
    public void submitRefund(String refundId, int type, final String expressStoreNo, String expressStoreNoProp, String deliveryPhone, String expressStoreName) {
        // Offline, the error text comes from the please_check_net string resource and no request
        // is sent.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.hideLoading();
        } else {
            model.deliver(view.getContext(), ZJSJApplication.getInstance().getTokenId(), refundId,
                    type, expressStoreNo, expressStoreNoProp, deliveryPhone, expressStoreName,new DefaultPresenterCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            // The model must hand back a String or null here, or the cast throws
                            // ClassCastException. finishRefund ignores the value and only hides
                            // loading and stops refreshing.
                            finishRefund((String) o);
                        }

                        public void finishRefund(String refundId) {
                            view.hideLoading();
                            view.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(String s) {
                            view.hideLoading();
                            view.showError(s);
                        }
                    });
        }
    }
}
