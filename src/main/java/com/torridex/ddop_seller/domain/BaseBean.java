/*
 * Abstract response envelope; a subclass fixes the payload type T of data.
 */
package com.torridex.ddop_seller.domain;

public abstract class BaseBean<T> {
    public String code;
    public String errorMessage;
    public T data;
    public boolean isSuccess;
}
