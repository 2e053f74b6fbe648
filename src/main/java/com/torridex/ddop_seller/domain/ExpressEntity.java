/*
 * Holds a time string and a content string for one express entry.
 */
package com.torridex.ddop_seller.domain;

public class ExpressEntity {
    /**
     * time : 3.12
     */

    public String time;
    public String content;
}
