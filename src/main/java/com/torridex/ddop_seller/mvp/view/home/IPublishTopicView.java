/*
 * Reports a publish outcome as an image flag plus an error message.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IPublishTopicView extends MvpView {
  void showPublishResult( boolean isPublishImage, String erroMsg);
}
