/*
 * Drives the freight-template screen: refresh and loadMore both go through loadList, which asks
 * the model for one page of templates and hands the reply to the view. saveTemplate sends one
 * template through the model, and submitTemplate binds a goods and SKU number to a template id.
 * Each path reports back through showTemplates, showTemplateResult or showError. Without a
 * network, each of these shows the fixed connection message and skips the model. The view and
 * model are fixed at construction, and pageSize and pageIndex are shared by the list calls.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.domain.FreightTemplateListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IFreightTempActivityModel;
import com.torridex.ddop_seller.mvp.view.home.IFreightTempActivityView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class FreightTempActivityPresenter implements IFreightTempActivityPresenter {

    final IFreightTempActivityView view;
    private final IFreightTempActivityModel model;
    /**
     * Page size sent with every list request: 20 items per page.
     */
    int pageSize = 20;
    /**
     * Page number that loadMore sends; it starts at 1 and no method in this class assigns it.
     */
    int pageIndex = 1;


    public FreightTempActivityPresenter(IFreightTempActivityView view, IFreightTempActivityModel model) {
        this.view = view;
        this.model = model;



    }

    /**
     * Sends the requested page number with pageSize. The presenter keeps no list of its own, so
     * each reply's data goes straight to showTemplates and any merging of pages is up to the view.
     */
    private void loadList(boolean isRefresh, int pageIndex) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            // Offline, the view gets the fixed connection message and loading is hidden, and the
            // model is not called.
            view.showError("请检查网络连接");
            view.hideLoading();

        } else {

            model.loadFreightTemplates(pageIndex, pageSize, new DefaultPresenterCallBack<FreightTemplateListBean>() {


                @Override
                public void onSuccess(FreightTemplateListBean bean) {
                    view.hideLoading();
                    view.showTemplates(bean.data);

                }

                @Override
                public void onFailure(String message) {
                    view.hideLoading();
                    view.showError(message);
                }
            });


        }

    }

    @Override
    public void refresh() {
        // Always asks for page 1, whatever pageIndex holds.
        loadList(true, 1);
    }

    @Override
    public void attachView(IFreightTempActivityView iFreightTempActivityView) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadMore() {
        loadList(false, pageIndex);
    }

    @Override
    public void saveTemplate(FreightTemplateData data) {

        // The network check comes before the model call, so an offline save shows the message and
        // stops without sending a request.
        if (!NetWorkUtil.isNetworkAvailable()){

            view.showError("请检查网络连接");
            view.hideLoading();

            return;
        }

        model.setDefaultFreight(data, new DefaultPresenterCallBack<String>() {
            @Override
            public void onSuccess(String message) {

                // Success forwards the returned message string to showTemplateResult without
                // calling hideLoading, unlike the failure branch.
                view.showTemplateResult(message);

            }

            @Override
            public void onFailure(String message) {

                view.hideLoading();
                view.showError(message);
            }
        });

    }

    @Override
    public void submitTemplate(String goodsNo, String skuNo, int LogisticsTemplateId) {

        if (!NetWorkUtil.isNetworkAvailable()){

            view.showError("请检查网络连接");
            view.hideLoading();

            return;
        }

        // Links the goods number and SKU number to the chosen logistics template id; offline calls
        // have already returned above without reaching the model.
        model.setGoodsDefaultFreight(goodsNo,skuNo,LogisticsTemplateId, new DefaultPresenterCallBack<String>() {
            @Override
            public void onSuccess(String message) {

                view.showTemplateResult(message);

            }

            @Override
            public void onFailure(String message) {

                view.hideLoading();
                view.showError(message);
            }
        });



    }


}
