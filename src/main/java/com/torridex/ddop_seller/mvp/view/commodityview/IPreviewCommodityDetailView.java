/*
 * View contract that receives a list of CommodityDetail entries for preview and exposes
 * showLoading2.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IPreviewCommodityDetailView extends MvpView {

    void showPreview(List<CommodityDetail> data);

    void showLoading2();
}
