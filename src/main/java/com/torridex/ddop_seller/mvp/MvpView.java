package com.torridex.ddop_seller.mvp;

import android.content.Context;

/**
 * describe:base MvpView层
 */
public interface MvpView {

    //=============================== abstract method ================================
    void showRetry();//显示可重连
    void hideRetry();//隐藏可重连
    void showLoading();//显示试图控制条
    void hideLoading();//隐藏视图控制条
    void showError(String errorMsg);//显示异常情况
    Context getContext();//获取上下文
}
