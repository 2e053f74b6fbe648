/*
 * Presenter contract for a commodity preview screen: loading a preview or one page of it by goods
 * number, showing given details, and reporting whether preview data exists.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IPreviewCommodityDetailView;

import java.util.List;

public interface IPreviewCommodityDetailPresenter extends Presenter<IPreviewCommodityDetailView> {

    void loadPreview(String goodsNo);

    void loadPreviewPage(String goodsNo,int page);

    void showPreviewDetails(List<CommodityDetail> details);

    boolean hasPreviewData();
}
