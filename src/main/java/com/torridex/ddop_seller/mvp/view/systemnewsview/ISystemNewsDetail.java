/*
 * View that displays the content string of one system news item.
 */
package com.torridex.ddop_seller.mvp.view.systemnewsview;

import com.torridex.ddop_seller.mvp.MvpView;

public interface ISystemNewsDetail extends MvpView {
    public void showNewsContent(String content);
}
