/*
 * Pairs a local image's uri, fixed at construction, with a selection flag that can be toggled
 * later.
 */
package com.torridex.ddop_seller.domain;

/**
 * 一张本地图片及其选中状态
 */
public class ImageBean {
    private String uri;
    private boolean isSelected;

    public ImageBean(String uri, boolean isSelected) {
        this.uri = uri;
        this.isSelected = isSelected;
    }

    public String getUri() {
        return uri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
