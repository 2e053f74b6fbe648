/*
 * Declares one presenter call that submits a sub-account's store id, account name, phone number
 * and password for update.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IUpdateSubAccountView;

/**
 * 子账号修改
 */
public interface IUpdateSubAccountPresenter extends Presenter<IUpdateSubAccountView> {
    void updateSubAccount(String storeId, String accountName, String phoneNumber, String password);
}
