/*
 * View contract that receives one ExpressQueryBean result and exposes a showLoading2 call.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.domain.ExpressQueryBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IExpressQueryActivityView extends MvpView {

    void showExpressInfo(ExpressQueryBean info);


    void showLoading2();
}
