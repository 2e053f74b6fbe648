package com.torridex.ddop_seller.activity.loginactivity;

import com.torridex.ddop_seller.utils.KeyBoardUtils;

class LoginActivity$2 implements KeyBoardUtils.OnResultCallBack {
    final LoginActivity activity;

    LoginActivity$2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        activity.keyboardShown = true;
        // Collapses the login-more section before the form moves up.
        if (activity.formView.getLoginMoreshow())
            activity.formView.CloseLoginMore();
        // The form rises by half the keyboard height minus statusBarOffset. With a keyboard of 800
        // and an offset of 100, it moves up 300 px. If the offset is larger than half the
        // keyboard, the form moves down.
        int height = keyboardHeight / 2;
        height -= activity.statusBarOffset;
        activity.loginLayout.animate().translationY(-height).setDuration(250).start();
    }

    @Override
    public void onKeyboardHidden() {
        activity.keyboardShown = false;
        // The slide-back waits 230 ms and is skipped if the keyboard has come back.
        activity.handler.postDelayed(new LoginActivity$2$1(this), 230);
    }
}
