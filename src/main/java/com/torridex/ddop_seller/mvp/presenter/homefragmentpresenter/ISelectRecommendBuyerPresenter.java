/*
 * Declares the presenter that searches buyers by keyword for the recommend-buyer selection view.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ISelectRecommendBuyerView;

public interface ISelectRecommendBuyerPresenter extends Presenter<ISelectRecommendBuyerView> {

    void searchRecommendBuyers(String keyWord);

}
