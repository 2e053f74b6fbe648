/*
 * Splits a semicolon-separated result string and keeps the brace-wrapped values of its
 * resultStatus and result fields; other fields are ignored, and a null input throws.
 */
package com.torridex.ddop_seller.utils.pay;

/**
 * 支付宝支付结果，解析 resultStatus={...};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested first because it also starts with result.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item);
            } else if (item.startsWith("result")) {
                result = getValue(item);
            }
        }
    }

    // 取 key={value} 中花括号里的值
    private String getValue(String item) {
        // An item without ={ or } makes substring throw.
        return item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
