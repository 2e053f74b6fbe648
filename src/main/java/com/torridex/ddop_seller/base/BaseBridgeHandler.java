/*
 * Base for JsBridge handlers: it stores the owning BaseActivity and uses the concrete subclass's
 * simple class name as handlerName.
 */
package com.torridex.ddop_seller.base;

import com.torridex.ddop_seller.jsbridge.BridgeHandler;

/**
 * JsBridge handler基类
 *
 */
public abstract class BaseBridgeHandler implements BridgeHandler{

    protected String handlerName;
    public BaseActivity activity;

    protected BaseBridgeHandler(BaseActivity context) {
        this.activity=context;
        handlerName = getClass().getSimpleName();
    }
}
