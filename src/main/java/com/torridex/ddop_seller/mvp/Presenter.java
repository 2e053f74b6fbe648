/*
 * Presenter contract: attachView supplies the MvpView, and setLoading records whether loading is
 * underway.
 */
package com.torridex.ddop_seller.mvp;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.utils.ACache;

/**
 * describe:Presenter层接口
 *
 */
public interface Presenter <V extends MvpView> {
    /**
     * Static and shared by all implementors; it needs the application instance when Presenter is
     * first initialized.
     */
    ACache cache = ACache.get(ZJSJApplication.getInstance().getApplicationContext());

    /**
     * 指定容器View
     * @param view View协调者
     */
    void attachView(V view);

    /**
     * 设置当前是否正在加载，用于加载进度条
     * @param isLoading
     */
    void setLoading(boolean isLoading);

}
