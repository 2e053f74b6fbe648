/*
 * Generic contract giving a model its database operation object and its presenter, typed by P and
 * T.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import com.torridex.ddop_seller.im.dao.tablescontrol.AbsDbOperation;
import com.torridex.ddop_seller.mvp.Presenter;

public interface IBaseModel<P extends Presenter,T extends AbsDbOperation> {


    T getDbOperation();

    P getPresenter();
}
