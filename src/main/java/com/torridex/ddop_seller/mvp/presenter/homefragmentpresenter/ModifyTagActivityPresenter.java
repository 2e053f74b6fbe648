/*
 * Bridges the tag-editing view and IModifyTagActivityModel: each public method checks the network,
 * calls one model method with a DefaultPresenterCallBack and forwards the result or error to the
 * view. Reading a tag by id and reading the tag list both end in showGoodsTag with a
 * SingleGoodsTagData, while an update passes the model's untyped result to showModifyResult. When
 * offline, no model call is made.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IModifyTagActivityModel;
import com.torridex.ddop_seller.mvp.view.home.IModifyTagActivityView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

/**
 * 修改标签
 */
public class ModifyTagActivityPresenter implements IModifyTagActivityPresenter {
    final IModifyTagActivityView view;
    //Model
    private final IModifyTagActivityModel model;

    public ModifyTagActivityPresenter(IModifyTagActivityView view, IModifyTagActivityModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(IModifyTagActivityView view) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void deleteTag(String id) {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        // Goes through loadGoodsTag with the given id and shows the SingleGoodsTagData it returns.
        model.loadGoodsTag(id, new DefaultPresenterCallBack<SingleGoodsTagData>() {
            @Override
            public void onSuccess(SingleGoodsTagData data) {
                // On success only the tag is passed to the view; here and in loadTags, loading is
                // hidden in the failure path alone.
                view.showGoodsTag(data);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
                view.hideLoading();
            }
        });

    }

    @Override
    public void loadTags() {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        model.loadModifyTags(new DefaultPresenterCallBack<SingleGoodsTagData>() {
            @Override
            public void onSuccess(SingleGoodsTagData data) {
                view.showGoodsTag(data);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
                view.hideLoading();
            }
        });

    }

    @Override
    public void modifyTag(String id, String flag, String value) {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        // The raw callback type makes data an Object, so showModifyResult receives whatever the
        // model delivers, and loading is hidden after it in both outcomes.
        model.updateGoodsTag(id, flag, value, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object data) {
                view.showModifyResult(data);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
                view.hideLoading();
            }
        });
    }

}
