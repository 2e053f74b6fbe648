/*
 * Pages through sub-accounts from an ISubAccountManagerModel and keeps the loaded pages in one
 * list shown by the view. loadSubAccounts, refreshSubAccounts and loadMoreSubAccounts all go
 * through loadAccounts. That method either reports the offline state or asks the model for one
 * page of pageSize items. The callback clears the list on refresh, appends each returned page, and
 * advances pageNum when a page is non-empty.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.domain.SubAccountListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.ISubAccountManagerModel;
import com.torridex.ddop_seller.mvp.view.home.ISubAccountManagerView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class SubAccountManagerPresenter implements ISubAccountManagerPresenter{


    final ISubAccountManagerView view;
    private final ISubAccountManagerModel model;

    public SubAccountManagerPresenter(ISubAccountManagerView view, ISubAccountManagerModel model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void attachView(ISubAccountManagerView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }


    int pageSize= 10;
    /**
     * The page that loadMoreSubAccounts requests. It starts at 1, is reset to 1 by every
     * successful refresh response, and grows by one for each non-empty page.
     */
    int pageNum = 1;

    /**
     * Holds every loaded page in order; the same list instance is passed to showSubAccounts each
     * time.
     */
    List<SubAccount> accounts = new ArrayList<>();//接收所有子账号

    @Override
    public void loadSubAccounts() {

        loadAccounts(true, pageNum);
    }

    /**
     * The pageNum parameter shadows the field, which is why the callback updates the field through
     * SubAccountManagerPresenter.this.
     */
    private void loadAccounts(final boolean refresh, final int pageNum) {

        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            if (refresh) {
                view.stopRefresh();
            } else {
                view.stopLoadMore();
            }
        } else {

           // Requests page pageNum with pageSize items. The callback runs later, so refresh and
           // pageNum are captured as final parameters.
           model.loadSubAccounts(pageNum, pageSize, new DefaultPresenterCallBack<SubAccountListBean>() {


               @Override
               public void onSuccess(SubAccountListBean result) {
                   if (refresh) {
                       accounts.clear();
                       // After a refresh the counter restarts: a first page of 10 items sets it to
                       // 1 here and then to 2 below, so the next load-more asks for page 2.
                       SubAccountManagerPresenter.this.pageNum = 1;
                       view.stopRefresh();

                       if (result.data.size() == 0){

                           view.setLoadMoreEnabled(true);
                       } else {
                           view.setLoadMoreEnabled(false);
                       }



                   } else {

                       view.stopLoadMore();
                       view.setLoadMoreEnabled(false);
                   }

                   accounts.addAll(result.data);

                   //添加数据至列表中
                   view.showSubAccounts(accounts);
                   //判断是否还有数据
                   if (result.data.size() == 0) {
                       view.showError(ZJSJApplication.getInstance().getString(R.string.no_more));
                   } else {
                       SubAccountManagerPresenter.this.pageNum++;
                   }




                   // showEmptyView gets false when the page holds fewer than pageSize items and
                   // true for a full page; with pageSize 10, a page of 7 gives false.
                   if (result.data.size() < pageSize) {
                       view.showEmptyView(false);
                   } else {
                       view.showEmptyView(true);
                   }

               }

               @Override
               public void onFailure(String error) {
                   // On failure pageNum and the list are left unchanged, so a retried load-more
                   // asks for the same page again.
                   if (refresh) {
                       view.stopRefresh();
                   } else {
                       view.stopLoadMore();
                   }
                   view.hideLoading();
                   view.showError(error);
               }
           });

        }
    }

    /**
     * 加载更多子账号
     */
    @Override
    public void loadMoreSubAccounts() {

        loadAccounts(false,pageNum);
    }

    /**
     * 刷新子账号
     */
    @Override
    public void refreshSubAccounts() {
        loadAccounts(true,1);
    }
}
