/*
 * Result channel for models: onSuccess carries parsed data, onFailure a message.
 */
package com.torridex.ddop_seller.mvp;

public interface DefaultPresenterCallBack<T> {
    void onSuccess(T data);
    void onFailure(String errorMsg);
}
