/*
 * Plain holder pairing a nullable Long id with a phone number string, with a full constructor and
 * accessors for each field.
 */
package com.torridex.ddop_seller.entity;

/**
 * Entity mapped to table "LOGIN_PHONE_BEAN"：登录过的手机号
 */
public class LoginPhoneBean {

    private Long id;
    private String phone;

    public LoginPhoneBean() {
    }

    public LoginPhoneBean(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
