/*
 * Callbacks a fragment exposes for data delivery, back presses and refresh.
 */
package com.torridex.ddop_seller.fragment.fmanager;

public interface IBaseFragment {

    void onDataReceived(Object object);
    void onBackPressed();
    boolean isBackHandled();
    void onRefresh();
    void onDataUpdated(Object object);
}
