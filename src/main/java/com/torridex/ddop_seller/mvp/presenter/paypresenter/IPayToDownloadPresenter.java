/*
 * Presenter contract for the pay-to-download screen: fetch the download info, then submit a paid
 * download order.
 */
package com.torridex.ddop_seller.mvp.presenter.paypresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.payview.IPayToDownloadView;

public interface IPayToDownloadPresenter extends Presenter<IPayToDownloadView> {
    void loadDownloadInfo();
    void submitDownloadOrder(int downloadCount, String buyFiles, String loginName, int payDays);
}
