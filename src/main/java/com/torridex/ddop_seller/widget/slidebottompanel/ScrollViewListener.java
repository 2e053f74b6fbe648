/*
 * Callback taking the scroll view with its new and previous scroll offsets.
 */
package com.torridex.ddop_seller.widget.slidebottompanel;

/**
 * ObservableScrollView 滚动时回调
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
