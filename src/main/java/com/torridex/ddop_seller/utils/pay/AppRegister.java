/*
 * Registers the app with WeChat under the current WeChatConstants.APP_ID for every broadcast this
 * receiver gets.
 */
package com.torridex.ddop_seller.utils.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.ddop_seller.utils.WeiChatConstants;

/**
 * 微信支付注册应用Receiver
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		//app注册到微信中
		msgApi.registerApp(WeiChatConstants.APP_ID);
	}

}
