/*
 * Contract for publishing a topic with a title, content and pictures string for a token; the
 * callback receives a String.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IPublishTopicModel
 */
public interface IPublishTopicModel {
    void publishTopic(String tokenId, String title, String content, String pictures,
                      DefaultPresenterCallBack<String> callBack);
}
