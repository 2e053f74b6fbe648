/*
 * Declares no methods of its own beyond those inherited from MvpView.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface ITemplateSelectAddressView extends MvpView {
}
