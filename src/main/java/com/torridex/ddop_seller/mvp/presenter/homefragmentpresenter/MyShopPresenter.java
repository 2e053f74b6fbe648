/*
 * Drives the shop screen. It sends signed HTTP requests for the user info, the batch purchase
 * limits, the business open/close status and the close log, each carrying the application's token
 * id, and feeds the replies into IMyShopView. The presenter passes itself as the listener for
 * every request, so replies come back through onSuccess or onFailure, which pick the parsing and
 * view calls by switching on the type string. The view is fixed by the constructor. In each
 * handled reply, only a "code" field equal to "000" counts as success.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetCloseLogApi;
import com.torridex.ddop_seller.api.GetUserInfoApi;
import com.torridex.ddop_seller.api.UpdateBatchLimitApi;
import com.torridex.ddop_seller.api.UpdateBusinessStatusApi;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.domain.getCloseLogBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IMyShopView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShopPresenter implements HttpListener, IMyShopPresenter {
    /**
     * Set once in the constructor; attachView ignores its argument, so it never replaces this
     * view.
     */
    private final IMyShopView view;


    public MyShopPresenter(IMyShopView mView) {
        view = mView;
    }

    @Override
    public void attachView(IMyShopView view) {
    }

    @Override
    public void loadShop() {
        // The token id from the application singleton is the only identity sent; the same lookup
        // is repeated in every request builder below.
        String merchantNo = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", merchantNo);
        // No loading indicator is shown here, although the failure and parse-error paths call
        // hideLoading.
        HttpManager.getInstance().sendSigned(new GetUserInfoApi(params, this));
    }

    @Override
    public void updateShopStatus(String batchAmountLimit, String batchNumLimit, boolean isAmountChecked, boolean isCountChecked) {
        // Default "1" stands for an unchecked limit; it becomes "0" only in the checked branch.
        String batchAmountFlag = "1";
        String batchNumFlag = "1";
        if (isAmountChecked) {
            batchAmountFlag = "0";
            //检测金额是否为空
            if (TextUtils.isEmpty(batchAmountLimit)) {
                view.showError("请输入起批的金額");
                return;
            }
        } else {
            // Replacing the placeholder matters because the numeric checks below parse this string
            // even when the box is unchecked.
            if (batchAmountLimit.equals("- -"))
                batchAmountLimit = "0";
        }
        if (isCountChecked) {
            batchNumFlag = "0";
            //检测数量是否为空
            if (TextUtils.isEmpty(batchNumLimit)) {
                view.showError("请输入起批的数量");
                return;
            }
        } else {
            if (batchNumLimit.equals("- -"))
                batchNumLimit = "0";
        }
        // The parse runs before the && test, but only a checked amount below 0.01 is rejected. For
        // example, "0" gives 0.01 - 0 = 0.01 > 0 and is rejected, while "0.01" gives exactly 0 and
        // passes.
        if (Double.valueOf(0.01 - Double.valueOf(batchAmountLimit)) > 0 && isAmountChecked) {
            view.showError("起批金额不能为0元");
            return;
        }
        // A checked count must be at least 1: "0" gives 1 - 0 = 1 > 0 and is rejected, while "1"
        // gives 0 and passes.
        if (1 - Integer.valueOf(batchNumLimit) > 0 && isCountChecked) {
            view.showError("起批件数不能小于1件");
            return;
        }
        // Loading is shown only once every check has passed, so the early error returns above
        // leave no indicator to hide.
        view.showLoading();
        // The flag strings ("0" or "1") are passed into the parameters named isAmountChecked and
        // isCountChecked.
        sendBatchLimitRequest(batchAmountLimit, batchNumLimit, batchAmountFlag, batchNumFlag);
    }

    @Override
    public void updateShop(String operateStatus, String closeStartTime, String closeEndTime) {
        String merchantNo = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", merchantNo);
        params.put("operateStatus", operateStatus);
        params.put("closeStartTime", closeStartTime);
        params.put("closeEndTime", closeEndTime);
        HttpManager.getInstance().sendSigned(new UpdateBusinessStatusApi(params, this));
    }

    @Override
    public void refreshShop() {
        String merchantNo = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", merchantNo);
        HttpManager.getInstance().sendSigned(new GetCloseLogApi(params, this));
    }

    /**
     * Does nothing; loading state is driven only through the view's showLoading and hideLoading.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onSuccess(String type, String ret, int httpResponseCode) {
        switch (type) {
            case "GetUserInfo":
                // Only this case skips a null body; the other cases pass ret straight to the
                // JSONObject constructor.
                if (ret != null) {
                    JSONObject object;
                    try {
                        object = new JSONObject(ret);
                        String resultCode = object.optString("code");
                        String resultMessage = object.optString("errorMessage");
                        // On success the data is stored through AccountUtils before it is shown.
                        // This branch never calls hideLoading.
                        if ("000".equals(resultCode)) {
                            UserInfoBean userInfoBean = GsonUtil.fromJson(ret, UserInfoBean.class);
                            // If Gson yields no bean or a bean without data, nothing is shown at
                            // all.
                            if (userInfoBean != null) {
                                if (userInfoBean.data != null) {
                                    AccountUtils.saveUserInfo(userInfoBean.data);
                                    view.showShopInfo(userInfoBean.data);
                                }
                            }
                        } else {
                            // If the code is not "000", the view shows the value from
                            // ZJSJApplication.getInstance().getUserBean() instead.
                            view.showShopInfo(ZJSJApplication.getInstance().getUserBean());
                            view.hideLoading();
                        }
                    } catch (JSONException e) {
                        // A malformed body hides loading and shows the parse error. The same
                        // holds in the cases below.
                        e.printStackTrace();
                        view.hideLoading();
                        view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
            case "UpdateBatchLimitApi":
                JSONObject limitObj;
                try {
                    limitObj = new JSONObject(ret);
                    String resultCode = limitObj.optString("code");
                    String resultMsg = limitObj.optString("errorMessage");
                    if ("000".equals(resultCode)) {
                        // Success hands "000" to showCloseResult and does not call hideLoading
                        // here.
                        view.showCloseResult(resultCode);
                    } else {
                        view.hideLoading();
                        view.showError(resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "UpdateBusinessStatusApi":
                JSONObject statusObj;
                try {
                    statusObj = new JSONObject(ret);
                    String resultCode = statusObj.optString("code");
                    String resultMsg = statusObj.optString("errorMessage");
                    if ("000".equals(resultCode)) {
                        // A successful status update is reported through showCloseError with code
                        // "000"; loading is not hidden on this path.
                        view.showCloseError(resultCode);
                    } else {
                        view.hideLoading();
                        view.showError(resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "GetCloseLogApi":
                JSONObject getObj;
                try {
                    getObj = new JSONObject(ret);
                    String resultCode = getObj.optString("code");
                    String resultMsg = getObj.optString("errorMessage");
                    if ("000".equals(resultCode)) {
                        // Gson maps the whole body, and only its data part reaches the view;
                        // loading is hidden after the log is shown.
                        getCloseLogBean myshop = GsonUtil.fromJson(ret, getCloseLogBean.class);
                        view.showCloseLog(myshop.data);
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        view.showError(resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String type, String ret, int httpResponseCode) {
        // Every handled type reacts the same way: hide loading and show the net_error string. The
        // body and the status code are ignored.
        switch (type) {
            case "GetUserInfo":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "UpdateBatchLimitApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "UpdateBusinessStatusApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetCloseLogApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    /**
     * Maps the flag strings to batchAmountFlag and batchNumFlag and the limit texts to
     * batchAmountLimit and batchNumLimit. The reply arrives under the "UpdateBatchLimitApi" case.
     */
    private void sendBatchLimitRequest(String amount, String count, String isAmountChecked, String isCountChecked) {
        String merchantNo = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", merchantNo);
        params.put("batchAmountFlag", isAmountChecked);
        params.put("batchNumFlag", isCountChecked);
        params.put("batchAmountLimit", amount);
        params.put("batchNumLimit", count);
        HttpManager.getInstance().sendSigned(new UpdateBatchLimitApi(params, this));
    }
}
