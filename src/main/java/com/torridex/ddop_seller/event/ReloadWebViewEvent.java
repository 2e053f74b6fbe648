/*
 * Web-view reload event carrying a URL string, set at construction and replaceable through setUrl.
 */
package com.torridex.ddop_seller.event;

public class ReloadWebViewEvent {

    public ReloadWebViewEvent(String url) {
        this.url=url;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
