/*
 * Saves and loads the goods tag setting by delegating to an IShopTagActivityModel and forwarding
 * its callbacks to the view. Both public methods first check connectivity. When offline, they show
 * a message and hide loading without touching the model. When online, each passes a
 * DefaultPresenterCallBack: success hides loading and shows the returned SingleGoodsTagData, and
 * failure shows the error text and then hides loading.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IShopTagActivityModel;
import com.torridex.ddop_seller.mvp.view.home.IShopTagActivityView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class ShopTagActivityPresenter implements IShopTagActivityPresenter{


    final IShopTagActivityView view;
    /**
     * Injected through the constructor and performs the actual requests; the presenter holds no
     * other state besides the view.
     */
    private final IShopTagActivityModel model;

    public ShopTagActivityPresenter(IShopTagActivityView view, IShopTagActivityModel model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void attachView(IShopTagActivityView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }


    /**
     * 设置货物标签
     */
    @Override
    public void saveShopTag(String tagValue) {

        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
       // Saving reuses the load handling, so the view receives the saved tag through showShopTag,
       // the same call used after loading.
       model.saveShopTag(tagValue, new DefaultPresenterCallBack<SingleGoodsTagData>(){

           @Override
           public void onSuccess(SingleGoodsTagData result) {
               view.hideLoading();
               view.showShopTag(result);
           }

           @Override
           public void onFailure(String error) {
               view.showError(error);
               view.hideLoading();
           }
       });

        }
    }



    /**
     * 获取货物标签
     */
    @Override
    public void loadShopTags() {

        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {

            model.loadShopTags(new DefaultPresenterCallBack<SingleGoodsTagData>(){
                @Override
                public void onSuccess(SingleGoodsTagData result) {
                    view.hideLoading();
                    view.showShopTag(result);
                }

                @Override
                public void onFailure(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            });
        }
    }

}
