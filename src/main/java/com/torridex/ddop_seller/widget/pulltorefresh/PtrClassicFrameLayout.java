/*
 * Installs the standard ultra-ptr classic header on this package's pull-to-refresh layout. The
 * header is set as the header view and registered as a UI handler, so it both draws and follows
 * the pull state.
 */
package com.torridex.ddop_seller.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * 带 ultra-ptr 经典头部（箭头、文字、上次更新时间）的下拉刷新 + 加载更多布局。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        setHeaderView(mPtrClassicHeader);
        // Without this registration the header would be laid out but would not update its arrow
        // and text during a pull.
        addPtrUIHandler(mPtrClassicHeader);
    }

    /** 按这个对象的类名记住上次更新时间 */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Passed straight to the header.
        mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }
}
