/*
 * Pairs the id sent to the server with the name shown in a wheel picker; both are fixed at
 * construction.
 */
package com.torridex.ddop_seller.domain;

/**
 * 滚轮选择的一项：上传给服务器的 id 和显示的名称
 */
public class UploadIdBean {
    private int id;
    private String wheelName;

    public UploadIdBean(int id, String wheelName) {
        this.id = id;
        this.wheelName = wheelName;
    }

    public String getWheelName() {
        return wheelName;
    }
}
