/*
 * Publishes a text-and-image post by sending a signed request and passing the raw reply body
 * straight to the caller. Unlike the other models, each call creates its own anonymous listener
 * that captures that call's callback. So overlapping publishes do not overwrite each other's
 * callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.api.PublishTopicApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 发表图文的model层
 */

public class PublishTopicModel implements IPublishTopicModel {

    @Override
    public void publishTopic(String tokenId, String content, String topicType, String imgUrls,
                             final DefaultPresenterCallBack<String> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("content", content);
        params.put("topicType", topicType);
        // imgUrls is sent only when it is non-empty, so text-only posts leave out the key.
        if(!TextUtils.isEmpty(imgUrls)){
            params.put("imgUrls", imgUrls);
        }
        PublishTopicApi api = new PublishTopicApi(params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String rs, int loadType) {
                // The body is passed on unparsed; checking its code is left to the caller.
                callback.onSuccess(rs);
            }

            @Override
            public void onFailure(String apiName, String rs, int loadType) {
                callback.onFailure(rs);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }
}
