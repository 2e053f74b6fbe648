/*
 * View contract with separate callbacks for save success and save error.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface ISetDownLoadLimitView extends MvpView {
    void showSaveSuccess(String result);

    void showSaveError(String errMsg);
}
