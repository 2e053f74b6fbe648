/*
 * Receives payment results. onCreate hands the launching Intent to a WeChat API object built with
 * the app id, which calls back onResp; onResp passes the result's errCode to PayUtils and closes
 * the screen.
 */
package com.torridex.ddop_seller.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.ddop_seller.utils.WeiChatConstants;
import com.torridex.ddop_seller.utils.pay.PayUtils;

/**
 * 微信支付结果页：微信带着支付结果启动它，结果交给支付页的回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WeiChatConstants.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        PayUtils.notifyWeChatCode(resp.errCode);
        finish();
    }
}
