package com.torridex.ddop_seller.activity.loginactivity;

import android.widget.CompoundButton;

class LoginActivity$1 implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginActivity$1(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keyboard is hidden only when the box is checked. Unchecking leaves it as it is.
        if (isChecked) {
            activity.hideKeyboard();
        }
    }
}
