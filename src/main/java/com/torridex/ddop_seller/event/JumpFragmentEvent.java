/*
 * Page-jump event pairing an int position with an untyped data object, both fixed at construction,
 * with no setters.
 */
package com.torridex.ddop_seller.event;

/**
 * 跳转页面
 */
public class JumpFragmentEvent {

    private int position;
    private Object data;

    public JumpFragmentEvent(int position, Object data) {
        this.position = position;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }
}
