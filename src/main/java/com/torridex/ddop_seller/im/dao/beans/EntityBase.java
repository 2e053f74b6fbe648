/*
 * Common base giving every stored bean the integer primary key column mId.
 */
package com.torridex.ddop_seller.im.dao.beans;

import com.lidroid.xutils.db.annotation.Id;

public abstract class EntityBase {


    @Id(column = "mId")
    private int mId;


}
