/*
 * Declares the buyer-invitation presenter: list buyers, search them by keyword, and invite one
 * buyer by id with an integer invite type.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IInvitationBuyerView;

/**
 * Presenter接口
 *
 */
public interface IInvitationBuyerPresenter extends Presenter<IInvitationBuyerView> {

    /**
     * 请求获得买家的列表
     */
    void loadBuyers();

    /**
     * 请求搜索买家的信息
     *
     * @param keyword
     */
    void searchBuyers(String keyword);

    void inviteBuyer(String buyerId, int inviteType);

}
