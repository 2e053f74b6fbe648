/*
 * Event pairing an upgrade CheckResult with a message string; both are set by the constructor and
 * each can be replaced through its setter.
 */
package com.torridex.ddop_seller.event;

import com.torridex.ddop_seller.upgrade.CheckResult;

public class UpgradeEvent {

    private CheckResult result;
    private String message;


    public UpgradeEvent(CheckResult result, String message) {
        this.result = result;
        this.message = message;
    }

    public CheckResult getResult() {
        return result;
    }

    public void setResult(CheckResult result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
