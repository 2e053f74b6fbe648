/*
 * Contract for paging one merchant's order records: the first-page call restarts the list, and the
 * next-page call continues from the presenter's current page.
 */
package com.torridex.ddop_seller.mvp.presenter.impresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.imview.IOrderRecordView;

public interface IOrderRecordPresenter extends Presenter<IOrderRecordView> {
    /**
     * 加载第一页订单记录（用于刷新）
     * @param merchantNo 商户号
     */
    void loadFirstPage(String merchantNo);

    /**
     * 加载下一页订单记录
     * @param merchantNo 商户号
     */
    void loadNextPage(String merchantNo);
}
