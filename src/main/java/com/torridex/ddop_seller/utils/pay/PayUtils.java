/*
 * Runs payment: pay() posts the trade to the server, then branches on the returned payMethod. A
 * balance payment reports its result at once; Alipay gets the signed order data on a worker
 * thread; WeChat gets a pay request. Alipay results arrive through resultHandler and WeChat codes
 * through notifyWeChatCode, and both report to the single static resultCallBack. queryPayStatus
 * asks the server for a trade's status and answers through its own callback argument. All state is
 * static, so each pay or query call replaces the previous call's context, dialog and callback, and
 * canPay is a flag callers can read to block repeat submissions.
 */
package com.torridex.ddop_seller.utils.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.PayApi;
import com.torridex.ddop_seller.api.PaymentStatusApi;
import com.torridex.ddop_seller.domain.PayResultData;
import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WeiChatConstants;
import com.torridex.ddop_seller.widget.CenterToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付工具类
 *
 */
public class PayUtils {

    /**
     * Message id that ties the Alipay worker's message to its case in resultHandler.
     */
    private static final int payResultWhat = 1;
    /**
     * Used by the pay response handler, resultHandler and notifyWeChatCode without a null check,
     * so it must be set before any of them runs.
     */
    static OnPayResultCallBack resultCallBack;
    private static OnPayStatusCallBack statusCallBack;
    /**
     * Held statically for the loading dialog and for resource strings in the callbacks.
     */
    private static Context context;
    private static Dialog loadingDialog;
    private static PayReq payRequest;
    private static IWXAPI wxApi;
    /**
     * Starts true. It becomes false while a pay request is in flight or after the loading dialog
     * is cancelled, and true again when the server answers.
     */
    private static boolean canPay = true;

    /**
     * @param context 上下文
     * @param payType 支付类型
     * @param tokenId tokenId
     * @param tradeNo 账单流水号
     * @param useBalance 是否使用了余额
     * @param balanceAmount 使用余额的金额
     * @param password 用于余额支付
     * @param payAmount 现金支付的金额
     * @param callBack 支付结果回调
     */
    public static void pay(Context context, int payType, String tokenId, String tradeNo, int useBalance,
                           String balanceAmount, String password,String payAmount, OnPayResultCallBack callBack) {
        String payMethodName = null;
        PayUtils.resultCallBack = callBack;
        PayUtils.context = context;
        // For WeChat the API is created and registered first so availability can be checked; if it
        // is unavailable, a toast is shown and nothing is sent, with canPay left unchanged.
        if (payType == 2) {
            IWXAPI apI = WXAPIFactory.createWXAPI(context, null);
            apI.registerApp(WeiChatConstants.APP_ID);
            PayUtils.wxApi = apI;
            if (!isWeChatAvailable()) {
                CenterToast.show(context, ZJSJApplication.getInstance().getString(R.string.no_weixin), 2000, "2");
                return;
            }
        }
        PayUtils.setPayEnabled(false);
        showLoading();
        // Maps payType to the server's method name: 1 gives "AlipayQuick" and 2 gives
        // "WeChatMobile". Type 0 or any other value yields an empty or null name, so no payMethod
        // parameter is sent.
        if(payType == 0){
            payMethodName = "";
        }else if (1 == payType) {
            payMethodName = "AlipayQuick";
        } else if (2 == payType) {
            payMethodName = "WeChatMobile";
        }
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("tradeNo", tradeNo);
        params.put("useBalance", useBalance);
        // Optional parameters are added only when non-empty.
        if (!TextUtils.isEmpty(balanceAmount)) {
            params.put("balanceAmount", balanceAmount);
        }
        if (!TextUtils.isEmpty(password)) {
            // The password is encrypted with EncryptUtil before it is added.
            params.put("password", EncryptUtil.encrypt(password, "utf-8"));
        }
        if (!TextUtils.isEmpty(payMethodName)) {
            params.put("payMethod", payMethodName);
        }
        if (!TextUtils.isEmpty(payAmount)) {
            params.put("payAmount", payAmount);
        }
        PayApi payApi = new PayApi(params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int status) {
                // The dialog is closed first; a null response does nothing more and leaves canPay
                // as it was.
                dismissLoading();
                if (responseStr != null) {
                    try {
                        setPayEnabled(true);
                        JSONObject object = new JSONObject(responseStr);
                        String code = object.optString("code");
                        String errorMessage = object.optString("errorMessage");
                        if ("000".equals(code)) {
                            JSONObject dataObj = object.optJSONObject("data");
                            String payMethod = dataObj.optString("payMethod");
                            // The server's payMethod, not the caller's payType, picks the branch,
                            // and an unlisted value does nothing.
                            switch (payMethod) {
                                case "Balance":
                                    String status_balance = dataObj.optString("payStatus");
                                    resultCallBack.onPayResult(payMethod, status_balance);
                                    break;
                                case "AlipayQuick":
                                    String signData = dataObj.optString("signData");
                                    payWithAlipay(signData, context);
                                    break;
                                case "WeChatMobile":
                                    // "package" is read from the raw JSON, since a Java field
                                    // cannot be named package; the other signing fields come from
                                    // the Gson-parsed PayResultData.
                                    JSONObject obj_sign = dataObj.optJSONObject("signData");
                                    String packageName = obj_sign.optString("package");
                                    PayResultData payResultData = GsonUtil.fromJson(responseStr, PayResultData.class);
                                    PayResultData.SignData signDataWeChat = payResultData.data.signData;
                                    // Overwrites the shared APP_ID with the server's appid, so
                                    // later registrations such as AppRegister's use it.
                                    WeiChatConstants.APP_ID = signDataWeChat.appid;
                                    payWithWeChat(signDataWeChat.appid,signDataWeChat.partnerid,signDataWeChat.prepayid,
                                            packageName,signDataWeChat.noncestr,signDataWeChat.sign,signDataWeChat.timestamp);
                                    break;
                            }
                        } else if("121".equals(code)){
                            resultCallBack.onError(errorMessage);
                        } else if ("126".equals(code)) {
                            resultCallBack.onError(errorMessage);
                        } else {
                            resultCallBack.onError(errorMessage);
                        }
                    } catch (JSONException e) {
                        // On a parse failure, payment is re-enabled and the parse_error string is
                        // reported.
                        dismissLoading();
                        setPayEnabled(true);
                        e.printStackTrace();
                        resultCallBack.onError(context.getResources().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMessage, int status) {
                // On a network failure, the net_error string is reported and payment is
                // re-enabled.
                dismissLoading();
                resultCallBack.onError(context.getResources().getString(R.string.net_error));
                setPayEnabled(true);
            }
        });
        HttpManager.getInstance().sendSigned(payApi);
    }

    /**
     * Loading对话框
     */
    private static void showLoading() {
        // Each call creates a new dialog and replaces the static reference; cancelling it sets
        // canPay to false.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(context, null);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setPayEnabled(false);
            }
        });
    }

    /**
     * 关闭Loading对话框
     */
    static void dismissLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    /**
     * 跳转到支付宝sdk支付
     *
     * @param orderInfo 支付信息
     */
    public static void payWithAlipay(final String orderInfo, final Context context) {

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
        // raw result to resultHandler. The context must be an Activity because of the cast.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what =payResultWhat;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that loads this class,
     * which is where the Alipay result is delivered.
     */
    static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat:
                    // The raw result is parsed by PayResult, and its status string goes to the
                    // callback for every outcome, leaving its meaning to the caller.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    resultCallBack.onPayResult("AlipayQuick", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 跳转到微信支付
     *
     */
    public static void payWithWeChat(String appId,String partnerid,String prepayid,String packageValue,
                                     String nonceStr,String sign,String timeStamp) {
        // Needs wxApi from an earlier pay() call with payType 2. The server's appId is registered
        // again before the request is sent.
        payRequest = new PayReq();
        payRequest.appId = appId;
        payRequest.partnerId = partnerid;
        payRequest.prepayId = prepayid;
        payRequest.packageValue = packageValue;
        payRequest.nonceStr = nonceStr;
        payRequest.timeStamp = timeStamp;
        payRequest.sign = sign;
        wxApi.registerApp(appId);
        wxApi.sendReq(payRequest);
    }

    /**
     * 是否安装微信
     *
     * @return true-已安装 false-未安装
     */
    private static boolean isWeChatAvailable() {
        // Both an installed WeChat app and support for the API are required.
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }


    /**
     * 处理app返回的微信支付结果code
     *
     * @param errCode 错误码
     */
    public static void notifyWeChatCode(int errCode) {
        // The int code is passed as text, e.g. 0 becomes "0", under "WeChatMobile", so callers
        // handle both SDKs through onPayResult.
        resultCallBack.onPayResult("WeChatMobile", String.valueOf(errCode));
    }

    /**
     * 查询支付状态
     *
     * @param context 上下文
     * @param tradeNo 订单号
     * @param payMethod 支付方式
     */
    public static void queryPayStatus(final Context context, String tradeNo, String payMethod, final OnPayStatusCallBack callBack) {
        // Shows the loading dialog but removes its cancel listener, so cancelling a status query
        // leaves canPay unchanged.
        PayUtils.context = context;
        showLoading();
        loadingDialog.setOnCancelListener(null);
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("tradeNo", tradeNo);
        params.put("payMethod", payMethod);
        final PaymentStatusApi payStatusApi = new PaymentStatusApi(params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int status) {
                dismissLoading();
                if (responseStr != null) {
                    try {
                        JSONObject object = new JSONObject(responseStr);
                        String code = object.optString("code");
                        String errorMessage = object.optString("errorMessage");
                        if ("000".equals(code)) {
                            PayStatusBean payStatusBean = GsonUtil.fromJson(responseStr, PayStatusBean.class);
                            // The server's paymentStatus string is passed on as the query result.
                            callBack.onStatusSuccess(payStatusBean.data.paymentStatus);
                        } else {
                            callBack.onStatusError(errorMessage);
                        }
                    } catch (JSONException e) {
                        dismissLoading();
                        e.printStackTrace();
                        callBack.onStatusError(context.getResources().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMessage, int status) {
                // Network failure reports the net_error string and then closes the dialog.
                callBack.onStatusError(context.getResources().getString(R.string.net_error));
                dismissLoading();
            }
        });
        HttpManager.getInstance().sendSigned(payStatusApi);

    }

    public static boolean isPayEnabled() {
        return canPay;
    }
    public static void setPayEnabled(boolean enabled) {
        canPay = enabled;
    }


    /**
     * An instance method that writes the static callback, so it also changes the callback used by
     * every static call.
     */
    public void setResultCallBack(OnPayResultCallBack resultCallBack) {
        PayUtils.resultCallBack = resultCallBack;
    }

    public void setStatusCallBack(OnPayStatusCallBack statusCallBack) {
        PayUtils.statusCallBack = statusCallBack;
    }

    /**
     * 查询支付状态结果回调
     */
    public interface OnPayStatusCallBack {
        /**
         * 查询结果成功回调
         * @param statusResult 结果
         */
        void onStatusSuccess(String statusResult);

        /**
         * 查询失败
         * @param errorMsg 失败原因msg
         */
        void onStatusError(String errorMsg);
    }

    /**
     * 支付结果回调
     */
    public interface OnPayResultCallBack {
        /**
         * 支付结果回调
         * @param payMethod 支付方式
         * @param code 结果码
         */
        void onPayResult(String payMethod, String code);

        /**
         * api错误
         * @param msg 错误信息
         */
        void onError(String msg);
    }
}
