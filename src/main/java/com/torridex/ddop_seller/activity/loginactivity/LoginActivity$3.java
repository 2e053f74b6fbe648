package com.torridex.ddop_seller.activity.loginactivity;

import com.torridex.ddop_seller.mvp.presenter.loginpresenter.ILoginActivityPresenter;

/**
 * Runs 400 ms after a valid login click and sends the phone and password the activity holds at
 * that moment.
 */
class LoginActivity$3 implements Runnable {
    final LoginActivity activity;

    LoginActivity$3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ILoginActivityPresenter) activity.presenter).login(activity.phone, activity.password);
    }
}
