/*
 * View for shipping an order, which adds a second loading hook to the base view.
 */
package com.torridex.ddop_seller.mvp.view.orderfragmentview;

import com.torridex.ddop_seller.mvp.MvpView;

/**
 * 发货 View
 */
public interface IDelverCourierView extends MvpView {
    public void showLoading2();
}
