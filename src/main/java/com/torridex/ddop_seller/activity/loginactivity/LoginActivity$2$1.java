package com.torridex.ddop_seller.activity.loginactivity;

class LoginActivity$2$1 implements Runnable {
    final LoginActivity$2 owner;

    LoginActivity$2$1(LoginActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Checked again after the delay, so a keyboard reopened in the meantime keeps the form
        // raised.
        if (!owner.activity.keyboardShown) {
            owner.activity.loginLayout.animate().translationY(0).setDuration(200).start();
        }
    }
}
