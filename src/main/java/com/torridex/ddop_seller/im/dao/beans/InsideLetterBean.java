package com.torridex.ddop_seller.im.dao.beans;

/**
 * 站内信
 *
 */
public class InsideLetterBean extends EntityBase {
}
