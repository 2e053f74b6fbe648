/*
 * Searches recommendation receivers by text through the injected model and shows either the result
 * list or the error on the view, after first checking the network.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.RecommendReceiverListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.ISelectRecommendBuyerModel;
import com.torridex.ddop_seller.mvp.view.home.ISelectRecommendBuyerView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

/**
 * Info:推荐买家搜索
 */
public class SelectRecommendBuyerPresenter implements ISelectRecommendBuyerPresenter {
    final ISelectRecommendBuyerView view;
    private final ISelectRecommendBuyerModel model;

    public SelectRecommendBuyerPresenter(ISelectRecommendBuyerView view, ISelectRecommendBuyerModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void searchRecommendBuyers(String search) {
        // Offline, no request is sent and the view gets a fixed message.
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError("请检查网络连接");
            view.hideLoading();
        }else{
            // Asks for page 1 with size 10000, so a single request returns up to that many
            // matches.
            model.loadRecommendBuyers(search,1,10000, new DefaultPresenterCallBack<RecommendReceiverListBean>() {
                @Override
                public void onSuccess(RecommendReceiverListBean bean) {
                    // Loading is hidden before the list or the error is shown, on both outcomes.
                    view.hideLoading();
                    view.showReceiverList(bean);
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.hideLoading();
                    view.showError(errorMessage);
                }
            });
        }
    }

    @Override
    public void attachView(ISelectRecommendBuyerView view) {

    }

    @Override
    public void setLoading(boolean show) {

    }
}
