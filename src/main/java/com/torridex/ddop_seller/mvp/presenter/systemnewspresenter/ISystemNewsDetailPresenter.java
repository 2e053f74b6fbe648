/*
 * Presenter contract for a notice detail view, adding one call that marks a notice read by id.
 */
package com.torridex.ddop_seller.mvp.presenter.systemnewspresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsDetail;

public interface ISystemNewsDetailPresenter extends Presenter<ISystemNewsDetail> {

    void markAsRead(String id);
}
