/*
 * Login reply: a code, an errorMessage and a LoginData holding the merchant number, account, token
 * and first-login flag.
 */
package com.torridex.ddop_seller.domain;

/**
 * 描述:登录实体类
 */
public class LoginBean {
    public String code;
    public String errorMessage;
    public LoginData data;
    public class LoginData{
        public String merchantNo;//商户号
        public String merchantAccount;//商户账号
        public String tokenId;//token
        public String firstLogin;//是否是第一次登录
    }
}
