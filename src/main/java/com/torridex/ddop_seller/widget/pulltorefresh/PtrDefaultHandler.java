/*
 * Adapts ultra-ptr's handler so subclasses receive this package's PtrFrameLayout type.
 */
package com.torridex.ddop_seller.widget.pulltorefresh;

/**
 * 下拉刷新回调：是否可下拉沿用 ultra-ptr 的默认判断（内容已滚到顶），刷新时交给 onRefreshBegin。
 */
public abstract class PtrDefaultHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    /**
     * The cast assumes the frame is this package's PtrFrameLayout; any other frame fails here.
     */
    @Override
    public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        onRefreshBegin((PtrFrameLayout) frame);
    }
}
