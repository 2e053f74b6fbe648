/*
 * Declares the presenter call that confirms a recommendation: a type, a day count and a message
 * are sent with the chosen goods list and the list of recommended buyers.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IConfimRecommendView;

import java.util.List;

public interface IConfimRecommendPresenter extends Presenter<IConfimRecommendView> {

     void confirmRecommend(int type, int day, String msg,  List<GoodslistEntity> list,List<RecommendBuyerModel> list_buyer );
}
