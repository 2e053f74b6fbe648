/*
 * Declares the presenter that loads one recommendation's details and cancels it, both keyed by the
 * same sendNo string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IRecommendDetailView;

public interface IRecommendDetailPresenter extends Presenter<IRecommendDetailView> {

    void loadRecommendDetail(String sendNo);

    void cancelRecommend(String  sendNo);

}
