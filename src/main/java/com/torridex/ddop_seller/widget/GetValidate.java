/*
 * SMS-code button that hands its clicks and detach to GetValidatePresenter, which drives it back
 * through the IGetValidateView methods below. setInput forwards the current inputs before a tap
 * asks the presenter for a code. The presenter then sets the text and the enabled state.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.GetValidatePresenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.IGetValidatePresenter;
import com.torridex.ddop_seller.mvp.view.loginview.IGetValidateView;

/**
 * 获取短信验证码按钮：点击发送验证码，发送成功后倒计时，倒计时结束前不能再点
 */
public class GetValidate extends TextView implements IGetValidateView, View.OnClickListener {
    /**
     * Both changeState and changeAvailable enable the button only for this value; any other value
     * disables it.
     */
    private static final int STATE_ENABLED = 3;

    private final IGetValidatePresenter presenter;

    public GetValidate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter holds this view, so it is created here before any click or callback can
        // reach it.
        presenter = new GetValidatePresenter(this);
        setText(R.string.register_get_validate);
        setOnClickListener(this);
    }

    /**
     * 手机号、验证码类型或是否带token改变时调用
     */
    public void setInput(String mobile, String type, boolean useToken) {
        presenter.updateInput(mobile, type, useToken);
    }

    @Override
    public void onClick(View v) {
        presenter.requestValidateCode();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面关闭时停止倒计时
        presenter.setLoading(true);
    }

    @Override
    public void setValidateText(String text) {
        setText(text);
    }

    @Override
    public void setValidate(String validate) {
        setText(validate);
    }

    @Override
    public void changeState(int state) {
        setEnabled(state == STATE_ENABLED);
    }

    @Override
    public void changeAvailable(int available) {
        setEnabled(available == STATE_ENABLED);
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped, so showError with no text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Retry and loading states have no visual form here; the presenter's calls to them do nothing.
     */
    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
    }
}
