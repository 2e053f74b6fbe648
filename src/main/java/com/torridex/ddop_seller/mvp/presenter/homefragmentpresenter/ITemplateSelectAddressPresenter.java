package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ITemplateSelectAddressView;

/**
 * 选择卖家常用地址
 */
public interface ITemplateSelectAddressPresenter extends Presenter<ITemplateSelectAddressView> {
}
