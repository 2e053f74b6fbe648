/*
 * Publishes a topic through the model with the current token, image ids, group id and topic name,
 * then turns the raw JSON string reply into a success or failure result on the attached view.
 * attachView must run first, since it stores the view and creates the model.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IPublishTopicModel;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.PublishTopicModel;
import com.torridex.ddop_seller.mvp.view.home.IPublishTopicView;

import org.json.JSONObject;

public class PublishTopicPresenter implements IPublishTopicPresenter{
    IPublishTopicView topicView;
    private IPublishTopicModel publishTopicModel;
    @Override
    public void attachView(IPublishTopicView view) {
        this.topicView = view;
        publishTopicModel = new PublishTopicModel();
    }

    /**
     * Does nothing; the callbacks hide loading instead.
     */
    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void publishTopic(String imgids,String groupid,String topicname) {
        // The callback is raw, so onSuccess receives an Object and casts it, and the model must
        // deliver the response as a String.
        publishTopicModel.publishTopic(ZJSJApplication.getInstance().getTokenId(), imgids,groupid,topicname, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object bean) {
                parseResponse((String) bean);
            }

            public void parseResponse(String  response){
                // Hidden first so every non-failure path, including a null response, ends the
                // loading state.
                topicView.hideLoading();
                if(response!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String code=jsonObject.optString("code");
                        // Code "000" means success, and the new topic id comes from data.id. Any
                        // other code passes the server's errorMessage with false. Parse exceptions
                        // are printed and shown as a parse error, and a null response just hides loading.
                        if("000".equals(code)){
                            // optJSONObject returns null when data is absent, the next call then
                            // throws, and the catch reports a parse error.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            topicView.showPublishResult(true,jsonObject1.optString("id"));
                        }else {
                            topicView.showPublishResult(false,jsonObject.optString("errorMessage"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        topicView.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                // Failures from the model show its message unchanged.
                topicView.hideLoading();
                topicView.showError(errorMessage);
            }
        });
    }
}
