/*
 * View contract that receives a list of CommodityDetail entries and exposes a separate
 * showLoading3 call.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ICommodityDetailView extends MvpView {


    void showCommodityDetails(List<CommodityDetail> commodityDetails);


    void showLoading3();


}
