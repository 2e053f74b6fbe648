/*
 * A labelled option with an int type and a check flag.
 */
package com.torridex.ddop_seller.domain;

public class ItemCheckBean {
    public String title;
    public int type;
    public boolean isCheck;
    /**
     * Leaves isCheck at its default value of false.
     */
    public ItemCheckBean(String title,int type) {
        this.title = title;
        this.type=type;
    }
    public ItemCheckBean(String title, boolean isCheck, int type) {
        this.title = title;
        this.isCheck = isCheck;
        this.type=type;
    }
    public  int getType(){
        return type;
    }

}
