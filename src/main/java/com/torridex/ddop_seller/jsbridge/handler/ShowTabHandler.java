/*
 * Bridge handler that, when its host activity is a MainActivity, calls showRadioContainer on it;
 * the request data is never read and no reply is sent.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

public class ShowTabHandler extends BaseBridgeHandler{

    public ShowTabHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callBack) {
        if (activity instanceof MainActivity){
            ((MainActivity)activity).showRadioContainer();
        }
    }
}
