/*
 * Drives a paged list of delivery groups, each holding several orders, and submits deliveries for
 * them. loadDelivers fetches pages into the shared delivers list, starting over on refresh, and
 * hands the whole list to the view each time. submitDeliver sends a comma-separated set of order
 * codes to the model. On success it strips those orders from the cached groups, so the view can
 * redraw without a reload. attachView must run before either call, because it stores the view and
 * creates the model.
 */
package com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.DeliverModel;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.IDeliverModel;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IDeliverView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 订单已提交配送成功的页面布局
 */

public class DeliverPresenter implements IDeliverPresenter {
    IDeliverView view;
    private IDeliverModel model;
    /**
     * Next page to request. It is reset to 1 by a refreshing load and increased by one after each
     * successful load.
     */
    int pageIndex = 1;
    int pageSize= 20;
    /**
     * Groups collected across all loaded pages. This same instance goes to showDeliverList and is
     * edited in place by removeDelivered.
     */
    List<EditDeliverBean> delivers = new ArrayList<>();

    @Override
    public void attachView(IDeliverView view) {
        this.view = view;
        model = new DeliverModel();
    }

    @Override
    public void setLoading(boolean flag) {

    }

    @Override
    public void loadDelivers(String tokenId, final boolean refresh) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError(view.getContext().getString(R.string.please_check_net));
            view.showLoading2();
            view.setRefreshing(true);
            view.hideLoading();
        }else {
            // Example: a refresh loads page 1 and pageIndex ends at 2, so the next non-refresh
            // call asks for page 2.
            int index = refresh ? 1:pageIndex;
            model.loadDeliverList(view.getContext(), ZJSJApplication.getInstance().getTokenId(), tokenId, index, pageSize, new DefaultPresenterCallBack<List<EditDeliverBean>>() {
                @Override
                public void onSuccess(List<EditDeliverBean> data) {
                    if (refresh) {
                        delivers.clear();
                        pageIndex = 1;
                    }
                    view.showLoading2();
                    view.setRefreshing(true);
                    view.hideLoading();
                    // A short page is treated as the last one. For example, 12 items with pageSize
                    // 20 gives setRefreshing(false), while a full page of 20 gives true.
                    if(data.size()<pageSize){
                        view.setRefreshing(false);
                    }else{
                        view.setRefreshing(true);
                    }
                    delivers.addAll(data);
                    view.showDeliverList(delivers);
                    // This threshold counts single orders across all groups, not groups. Two
                    // groups of three orders count as 6, which gives setLoadingMore(false).
                    if (countOrders(delivers) < 5) {
                        view.setLoadingMore(true);
                    } else {
                        view.setLoadingMore(false);
                    }
                    pageIndex++;
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showLoading2();
                    view.setRefreshing(true);
                    view.hideLoading();
                    view.showError(errorMsg);

                }
            });
        }

    }

    @Override
    public void submitDeliver(final String orderCodes, int status, String name, String phone, String outDriverId, String outDeliverId) {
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
                    // orderCodes is final so that this callback can use it to prune the cached
                    // groups after the server accepts the delivery.
                    removeDelivered(delivers, orderCodes);
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            });
        }

    }
    private void removeDelivered(List<EditDeliverBean> all, String orderCodes) {
        try {
            // Codes are split on commas without trimming, so "A, B" yields " B", which matches no
            // order code.
            String[] split = orderCodes.split(",");
            List<String> items = Arrays.asList(split);
            for (EditDeliverBean bean : all) {
                List<EditDeliverBean.EditOrderListBean> items1 = bean.getmList();
                // The iterator's remove is needed here, because removing through the list while
                // looping over it throws ConcurrentModificationException.
                Iterator<EditDeliverBean.EditOrderListBean> iterator = items1.iterator();
                while (iterator.hasNext()) {
                    EditDeliverBean.EditOrderListBean next = iterator.next();
                    String orderCode = next.getOrderCode();
                    if (items.contains(orderCode)) {
                        iterator.remove(); //使用迭代器的删除方法删除
                    }
                }
                    if (bean.getmList().isEmpty()) { //订单已全部移除时也移除该项
                        all.remove(bean);
                        // The loop stops right after a group is removed from all, because
                        // continuing the for-each over the changed list would throw
                        // ConcurrentModificationException. So at most one emptied group is removed
                        // per call.
                        break;
                    }
            }
            view.stopRefresh(); //通知刷新列表
        } catch (Exception e) {
            // Any exception is only printed, and stopRefresh is then not called.
            e.printStackTrace();
        }
    }

    /**
     * 计算订单数
     */
    private int countOrders(List<EditDeliverBean> list) {
        // Walks every item, so the result equals the sum of each group's order list size.
        int n = 0;
        for (EditDeliverBean bean : list) {
            List<EditDeliverBean.EditOrderListBean> items = bean.getmList();
            for (EditDeliverBean.EditOrderListBean item : items) {
                ++n;
            }
        }
        return n;
    }

}
