/*
 * View contract for a pay-to-download flow, which receives the created virtual order data and the
 * download info.
 */
package com.torridex.ddop_seller.mvp.view.payview;

import com.torridex.ddop_seller.domain.AddVirtualOrderBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IPayToDownloadView extends MvpView {
    public void onVirtualOrderAdded(AddVirtualOrderBean.VirtualOrderData data);
    public void onDownloadInfo(PayDownloadBean.DownloadData data);
}
