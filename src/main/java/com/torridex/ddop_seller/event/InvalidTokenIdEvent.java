/*
 * Login-invalid event whose token stays null until setToken is called.
 */
package com.torridex.ddop_seller.event;

/**
 * login失效
 */

public class InvalidTokenIdEvent {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
}
