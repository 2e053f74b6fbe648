package com.torridex.ddop_seller.event;

/**
 * 没有登录事件
 */

public  class ExitAppToLoginEvent {

}
