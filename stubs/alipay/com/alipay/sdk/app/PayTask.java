// Stand-in for the unserved Alipay SDK (com.alipay.sdk), billing: pay(...) never pays; it answers
// at once with resultStatus 6001 (用户中途取消), the result of a cancelled payment.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
