/*
 * Base for view-only pages hosted in a BaseActivity. The constructor casts the context to
 * BaseActivity (any other context throws ClassCastException), builds rootView with createView,
 * then records the simple name and creates the presenter. Since createView runs first, it cannot
 * use simpleName, presenter or subclass fields set by subclass constructors; initData is never
 * called here, so callers must invoke it.
 */
package com.torridex.ddop_seller.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torridex.ddop_seller.mvp.Presenter;

public abstract  class BasePager<P extends Presenter> {

    public BaseActivity activity;

    protected String simpleName;

    protected P presenter;

    public View rootView;

    public View getRootView() {
        return rootView;
    }

    public BasePager(Context context) {
        activity = (BaseActivity) context;
        rootView = createView();
        simpleName = getClass().getSimpleName();
        // presenter创建,初始化
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    Toast toast = null;
    public void showToast(String resid) {
        if (toast == null)
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
        // The single reused toast swaps its text, so a rapid second message replaces the first
        // instead of queueing.
        toast.setText(resid);
        toast.show();
    }



    /**
     * 初始化视图
     *
     * @return 视图
     */
    public abstract View createView();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
