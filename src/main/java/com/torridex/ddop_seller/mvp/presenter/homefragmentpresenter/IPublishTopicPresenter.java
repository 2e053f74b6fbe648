/*
 * Declares the presenter that publishes a topic made of a title, content text and an image URL.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IPublishTopicView;

public interface IPublishTopicPresenter extends Presenter<IPublishTopicView> {
    void publishTopic(String title, String content, String imgUrl);

}
