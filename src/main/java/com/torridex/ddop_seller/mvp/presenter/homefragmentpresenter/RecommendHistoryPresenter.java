/*
 * Pages through the merchant's recommendation history via the injected model. Every loaded page is
 * kept in one list, and the whole list goes to the view after each response.
 * refreshRecommendHistory starts again from page 1 and replaces the list, while
 * loadMoreRecommendHistory appends the next page. Loading, refreshing and searchRecommendHistory
 * each check the network first and report an error without a request when it is down.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IRecommendHistoryModel;
import com.torridex.ddop_seller.mvp.view.home.IRecommendHistoryView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐管理
 */
public class RecommendHistoryPresenter implements IRecommendHistoryPresenter {
    final IRecommendHistoryView view;
    private final IRecommendHistoryModel model;
    int pageSize = 10;
    int pageIndex = 1;
    List<RecommendHistoryBean.RecommendList> recommendList = new ArrayList<>();
    /**
     * view and model are set only here, because attachView is empty.
     */
    public RecommendHistoryPresenter(IRecommendHistoryView view, IRecommendHistoryModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void refreshRecommendHistory() {
        loadRecommends(true, 1);//刷新列表，重载数据
    }

    /**
     * The pageIndex parameter shadows the field, so the callback writes the field through
     * RecommendHistoryPresenter.this.
     */
    private void loadRecommends(final boolean refresh, int pageIndex) {
        // Offline, no request is made; the view gets a fixed message and hides loading.
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError("请检查网络连接");
            view.hideLoading();
        }else{
            model.loadRecommendHistory(pageIndex, pageSize, new DefaultPresenterCallBack<RecommendHistoryBean.RecommendData>() {
                @Override
                public void onSuccess(RecommendHistoryBean.RecommendData data) {
                    // A refresh replaces the list and resets the page once the response arrives,
                    // while a load-more response stops the refresh indicator instead.
                    if(refresh){
                        recommendList.clear();
                        RecommendHistoryPresenter.this.pageIndex = 1;
                        view.showLoading2();
                    }else{
                        view.stopRefresh();
                    }
                    // Example: a refresh returning 10 advances pageIndex to 2, and a load-more
                    // returning 3 then gives 13 items, more than 10, so showEmptyView(false)
                    // follows. A load-more returning 0 after exactly 10 items calls neither
                    // showEmptyView branch.
                    recommendList.addAll(data.recommendList);
                    view.showRecommendHistory(recommendList);
                    // A full page of 10 advances pageIndex and calls showEmptyView(true). A
                    // shorter page calls showEmptyView(false) on a refresh, or when more than 10
                    // items are loaded in total.
                    if(data.recommendList.size()<pageSize){//是否还有更多
                        if(refresh || recommendList.size()>pageSize){//当前加载的下载列表已经到达阈值，禁止继续加载更多
                            view.showEmptyView(false);
                        }else{
                            if(recommendList.size()==0){
                            }
                        }
                    }else{//还有更多
                        RecommendHistoryPresenter.this.pageIndex ++;
                        view.showEmptyView(true);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Failure hides loading and leaves the list and pageIndex unchanged, so the
                    // next load-more asks for the same page.
                    view.hideLoading();
                    view.showError(errorMessage);
                }
            });
        }
    }

    @Override
    public void loadMoreRecommendHistory() {
        // Passes the current field value, which advances only after a full page.
        loadRecommends(false, pageIndex);//获取更多数据
    }

    @Override
    public void searchRecommendHistory(String recommendId) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showError("请检查网络连接");
            view.hideLoading();
        }else{
            // Sends recommendId to model.deleteRecommend and shows the result through
            // showHistoryError; the raw callback needs that result to be a String.
            model.deleteRecommend(recommendId, new DefaultPresenterCallBack() {
                @Override
                public void onSuccess(Object bean) {
                    view.showHistoryError((String)bean);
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
    public void attachView(IRecommendHistoryView view) {

    }

    @Override
    public void setLoading(boolean show) {

    }
}
