/*
 * Drives the pay-to-download screen by checking connectivity and then asking the model for data,
 * sending the application's token. Results go back to the view given to the constructor. Every
 * path, whether offline, rejected, successful or failed, ends with the view's loading hidden. The
 * attachView and setLoading callbacks do nothing, so the view and model fixed at construction
 * serve for the presenter's whole lifetime.
 */
package com.torridex.ddop_seller.mvp.presenter.paypresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.AddVirtualOrderBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.paymodel.IPayToDownloadModel;
import com.torridex.ddop_seller.mvp.view.payview.IPayToDownloadView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class PayToDownloadPresenter implements IPayToDownloadPresenter {

    final IPayToDownloadView view;
    private final IPayToDownloadModel model;

    public PayToDownloadPresenter(IPayToDownloadView view, IPayToDownloadModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(IPayToDownloadView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadDownloadInfo() {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            // Sends the token and the logged-in user's merchantNo; the callback hides loading and
            // then forwards either the download data or the failure text to the view.
            model.requestDownload(view.getContext(), ZJSJApplication.getInstance().getTokenId(), ZJSJApplication.getInstance().getUserBean().merchantNo, new DefaultPresenterCallBack<PayDownloadBean.DownloadData>() {
                @Override
                public void onSuccess(PayDownloadBean.DownloadData data) {
                    view.hideLoading();
                    view.onDownloadInfo(data);
                }

                @Override
                public void onFailure(String s) {
                    view.hideLoading();
                    view.showError(s);
                }
            });
        }
    }

    @Override
    public void submitDownloadOrder(final int downloadCount, String buyFiles, String loginName, int payDays) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else if (downloadCount == 0) {
            view.hideLoading();
            view.showError(view.getContext().getString(R.string.please_input_buy_download_count));
        } else {
            // Loading is shown only on this path, just before the order request starts;
            // loadDownloadInfo never shows it itself.
            view.showLoading();
            model.requestVirtualOrder(view.getContext(), ZJSJApplication.getInstance().getTokenId(), downloadCount, buyFiles, loginName, payDays, new DefaultPresenterCallBack<AddVirtualOrderBean.VirtualOrderData>() {
                @Override
                public void onSuccess(AddVirtualOrderBean.VirtualOrderData data) {
                    view.hideLoading();
                    view.onVirtualOrderAdded(data);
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
