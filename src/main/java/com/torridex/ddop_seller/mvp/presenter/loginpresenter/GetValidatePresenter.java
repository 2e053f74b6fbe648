/*
 * Drives the "get verification code" button. It validates the phone set by updateInput and sends a
 * signed SMS request. After a "000" reply it runs a 60-second countdown before the button is
 * enabled again. GetValidateTimerHandler posts each tick back to tickCountdown, and failures also
 * go through that handler to show their message. countdownSeconds is static, so all instances
 * share one countdown.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import android.os.Handler;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetValidateApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.MvpView;
import com.torridex.ddop_seller.mvp.view.loginview.IGetValidateView;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.widget.GetValidate;

import org.json.JSONException;
import org.json.JSONObject;

public class GetValidatePresenter implements HttpListener, IGetValidatePresenter {
    /**
     * These values are passed to the view's changeState and changeAvailable; the handler uses 3
     * directly for the enabled state.
     */
    private static final int STATE_ENABLED = 3;
    private static final int STATE_SENDING = 4;
    private static final int MSG_TICK = -1;   // Countdown tick
    protected static final int MSG_FAILURE = 0;
    protected static final int MSG_START_COUNTDOWN = 1;
    protected static final int MSG_IDLE = 2;
    IGetValidateView view;
    /**
     * Seconds left in the countdown. A value of 60 means no countdown is running, and updateInput
     * relies on that.
     */
    private static int countdownSeconds = 60;
    private String phone;
    private String validateType;
    private boolean needToken;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this presenter.
     */
    private Handler timerHandler = new GetValidateTimerHandler(this);

    public GetValidatePresenter(GetValidate getValidate) {
        this.view = getValidate;
    }

    @Override
    public void requestValidateCode() {
        boolean isPhone = StringUtils.isMobileNumber(phone);
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (TextUtils.isEmpty(phone)) {
            view.changeAvailable(STATE_ENABLED);
            view.showMessage(ZJSJApplication.getInstance().getString(R.string.Login_empty_phone));
        } else if (!isPhone) {
            view.changeAvailable(STATE_ENABLED);
            view.showMessage(ZJSJApplication.getInstance().getString(R.string.Login_Corrent_phone));
        } else {
            // The sending state holds until the reply comes back. An error reply re-enables the
            // button, while success leaves that to the countdown.
            view.changeState(STATE_SENDING);
            view.showLoading();
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("phone", phone);
            if (!TextUtils.isEmpty(validateType)) {
                params.put("type", validateType);
            }
            if (needToken) {
                params.put("tokenId", tokenId);
            }
            GetValidateApi registerApi = new GetValidateApi(params, this);
            HttpManager.getInstance().sendSigned(registerApi);
        }
    }

    @Override
    public void updateInput(String mobile, String type, boolean useToken) {
        // Both mobile and type must be non-null, because toString is called on each.
        phone = mobile.toString();
        validateType = type.toString();
        needToken = useToken;

        // Typing changes the button only while no countdown runs: a non-empty number enables it,
        // and an empty one sets the sending state.
        if (countdownSeconds >= 60) {
            if (!TextUtils.isEmpty(mobile)) {
                view.changeState(STATE_ENABLED);
            } else {
                view.changeState(STATE_SENDING);
            }
        }
    }

    @Override
    public void tickCountdown() {
        // Starting from 60, each call schedules the next tick one second later, then decrements
        // and shows the number, so the text reads 59 down to 0. The call after 0 shows the
        // try-again text, enables the button and resets the count to 60.
        if (countdownSeconds > 0) {
            timerHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            countdownSeconds--;
            view.setValidateText(countdownSeconds + ZJSJApplication.getInstance().getString(R.string.register_time_again_get));
        } else {
            view.setValidateText(ZJSJApplication.getInstance().getString(R.string.register_again_get));
            view.changeState(STATE_ENABLED);
            countdownSeconds = 60;
        }
    }

    @Override
    public void attachView(MvpView mvpView) {
    }

    @Override
    public void setLoading(boolean enabled) {
        // Drops pending ticks and resets the countdown, so the button is enabled at once whatever
        // the argument is.
        timerHandler.removeCallbacksAndMessages(null);
        countdownSeconds = 60;
        view.changeState(STATE_ENABLED);
    }

    @Override
    public void onSuccess(String method, String content, int statusCode) {
        try {
            JSONObject obj = new JSONObject(content);
            obj.optBoolean("code");
            String code = obj.optString("code");
            String errorMessage = obj.optString("errorMessage");
            if ("000".equals(code)) {
                view.hideLoading();
                view.showMessage(ZJSJApplication.getInstance().getString(R.string.register_send_first) + "\n" + phone + ZJSJApplication.getInstance().getString(R.string.register_send_second));
                timerHandler.sendEmptyMessage(MSG_START_COUNTDOWN);
            } else {
                view.hideLoading();
                view.showMessage(errorMessage);
                view.changeState(STATE_ENABLED);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is handled like a failed request.
            timerHandler.sendEmptyMessage(MSG_FAILURE);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String method, String content, int statusCode) {
        view.hideLoading();
        view.changeState(STATE_ENABLED);
        // Loading is hidden and the button enabled here. The MSG_FAILURE handler then does both
        // again and shows the failure message.
        timerHandler.sendEmptyMessage(MSG_FAILURE);
    }
}
