/*
 * Handles the messages GetValidatePresenter posts, on that presenter's Looper thread. A failure
 * message resets the view and shows a failure text. The start and tick codes both call
 * tickCountdown, which posts the next tick itself.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import android.os.Handler;
import android.os.Message;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;

class GetValidateTimerHandler extends Handler {
    /**
     * The handler reads the presenter's package-private view field directly.
     */
    final GetValidatePresenter presenter;

    GetValidateTimerHandler(GetValidatePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case GetValidatePresenter.MSG_FAILURE:
                presenter.view.hideLoading();
                presenter.view.changeState(3); // enabled state
                presenter.view.showMessage(ZJSJApplication.getInstance().getString(R.string.register_GetValidateFailure));
                break;
            case GetValidatePresenter.MSG_START_COUNTDOWN:
                presenter.tickCountdown();
                break;
            case -1: // countdown tick
                presenter.tickCountdown();
                break;
            case GetValidatePresenter.MSG_IDLE:
                break;
        }
    }
}
