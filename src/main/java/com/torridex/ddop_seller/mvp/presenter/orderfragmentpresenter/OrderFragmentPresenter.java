/*
 * Backs the order list screens. It loads pages of orders for a status into the shared orders list,
 * fetches order counts, and applies price and delivery changes to single orders. attachView stores
 * the view and creates the OrderFragmentModel, so it must be called before anything else. A
 * refresh clears the cache and requests page 1, while other loads request pageIndex. After a
 * successful amount change or delivery update, the cached entity or list is edited in place and
 * stopRefresh lets the view redraw without a new request.
 */
package com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.IOrderFragmentModel;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.OrderFragmentModel;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IOrderFragmentView;
import com.torridex.ddop_seller.utils.NetWorkUtil;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送、自取、送到门  已提交配送成功的页面布局的成功P
 */

public class OrderFragmentPresenter implements IOrderFragmentPresenter {
    IOrderFragmentView view;
    private IOrderFragmentModel model;

    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Orders cached across all loaded pages. showOrders receives this same list, and updateTotal
     * and updateOrder change its entries in place.
     */
    List<OrderListBean.DataEntity.OrderListEntity> orders = new ArrayList<>();

    @Override
    public void attachView(IOrderFragmentView view) {
        this.view = view;
        model = new OrderFragmentModel();
    }

    @Override
    public void setLoading(boolean flag) {

    }

    @Override
    public void loadOrders(String token, String status, final boolean refresh) {

        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.showLoading2();
            view.setRefreshing(true);
            view.hideLoading();
        } else {
            // A refresh requests page 1 whatever pageIndex holds. pageIndex is reset only when a
            // result arrives, so a failed refresh leaves it unchanged.
            int index = refresh ? 1 : pageIndex;
            model.loadOrderList(view.getContext(), token, status, index, pageSize, new DefaultPresenterCallBack<OrderListBean>() {
                @Override
                public void onSuccess(OrderListBean data) {
                    if (refresh) {
                        orders.clear();
                        pageIndex = 1;
                        // On refresh the view resets its own list state before the new page is
                        // added; a load-more response keeps setRefreshing(true) instead.
                        view.showLoading2();
                        view.refreshOrders();
                    } else {
                        view.setRefreshing(true);
                    }
                    view.hideLoading();
                    // A null result only hides loading. pageIndex is not advanced, so the next
                    // load requests the same page again.
                    if (data != null) {
                        if (data.getData().getOrderList().size() < pageSize) {
                            view.setRefreshing(false);
                        } else {
                            view.setRefreshing(true);
                        }
                        orders.addAll(data.getData().getOrderList());
                        view.showOrders(orders);
                        // Unlike the delivery list, this threshold counts list entries: two cached
                        // orders give setLoadingMore(true), and three or more give false.
                        if (orders.size() < 3) {
                            view.setLoadingMore(true);
                        } else {
                            view.setLoadingMore(false);
                        }
                        pageIndex++;
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                    view.showLoading2();
                    view.showError(errorMsg);
                }
            });
        }

    }

    @Override
    public void loadCount(String token) {
        // This call has no connectivity check, and a failure changes nothing, so the counts stay
        // as last shown. A response whose getData() is null is skipped.
        model.loadOrderCount(view.getContext(), token, new DefaultPresenterCallBack<CountOrderBean>() {

            @Override
            public void onSuccess(CountOrderBean data) {
                if (data.getData() != null) {
                    view.showOrderCount(data.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    @Override
    public void updateTotal(final OrderListBean.DataEntity.OrderListEntity entity, final double amount) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.showLoading2();
            view.setRefreshing(true);
            view.hideLoading();
        }else {
            view.showLoading();
            // The entity supplies the merchant number and the order code as the model's second and
            // third arguments, and the token comes from the application instance.
            model.modifyOrderAmount(view.getContext(), ZJSJApplication.getInstance().getTokenId(), entity.getMerchantNo(), entity.getOrderCode(), amount, new DefaultPresenterCallBack() {
                @Override
                public void onSuccess(Object data) {
                    String orderCode = (String) data;
                    handleSuccess(orderCode);
                }

                public void handleSuccess(String code) {
                    view.hideLoading();
                    view.showError(code);
                    // The entity is changed only after the server accepts the amount. The amount
                    // is stored as formatted by StringUtils.formatMoney, and stopRefresh then
                    // redraws from the cache.
                    String s = StringUtils.formatMoney(amount);
                    entity.setTotalAmount(s);
                    view.stopRefresh();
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
    public void updateOrder(final OrderListBean.DataEntity.OrderListEntity entity, final boolean refresh, String orderCodes, int status, String name, String phone, String outDriverId, String outDeliverId) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.showLoading2();
            view.setRefreshing(true);
            view.hideLoading();
        }else {
            model.submitDeliver(view.getContext(), ZJSJApplication.getInstance().getTokenId(), orderCodes, status, name, phone, outDriverId, outDeliverId, new DefaultPresenterCallBack() {

                @Override
                public void onSuccess(Object data) {
                    String code = (String) data;
                    handleSuccess(code);
                }

                public void handleSuccess(String code) {
                    view.hideLoading();
                    view.showError(code);
                    // refresh decides how the cache shows the change: true drops the entity from
                    // orders, and false keeps it but sets its status to 3 locally.
                    if (refresh) {
                        orders.remove(entity);
                    } else {
                        entity.setStatus(3);
                    }
                    view.stopRefresh();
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
