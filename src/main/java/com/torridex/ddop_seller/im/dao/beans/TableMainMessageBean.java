/*
 * Maps the im_main_message table. A row carries member, merchant and two user numbers, the message
 * sid and its time as a long, and integer clear and read states. It also holds a goods number and
 * six spare text columns. In the schema, text columns default to an empty string and numeric ones
 * to 0. The Java fields have no initialisers, so a bean built in code starts with null strings and
 * zero numbers until they are set.
 */
package com.torridex.ddop_seller.im.dao.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 主消息表<Table name = "im_main_message">
 */
@Table(name = TableMainMessageBean.TABLENAME)
public class TableMainMessageBean extends EntityBase {
    public static final String TABLENAME = "im_main_message";

    /**会员编号*/
    @Column(column = "memberNo", defaultValue = "")
    public String memberNo;

    /**商户编号*/
    @Column(column = "merchantNo", defaultValue = "")
    public String merchantNo;

    /**用户编号*/
    @Column(column = "userA", defaultValue = "")
    public String userA;

    /**用户编号2*/
    @Column(column = "userB", defaultValue = "")
    public String userB;

    /**消息UUID*/
    @Column(column = "sid", defaultValue = "")
    public String sid;

    /**消息日期*/
    @Column(column = "dateTime", defaultValue = "0")
    public long dateTime;

    /**清理类型*/
    @Column(column = "clearType", defaultValue = "0")
    public int clearType;

    /**阅读类型*/
    @Column(column = "readType", defaultValue = "0")
    public int readType;

    /**商品编号*/
    @Column(column = "goodNo", defaultValue = "")
    public String goodNo;

    /**备用字段1*/
    @Column(column = "entry1", defaultValue = "")
    public String entry1;

    /**备用字段2*/
    @Column(column = "entry2", defaultValue = "")
    public String entry2;

    /**备用字段3*/
    @Column(column = "entry3", defaultValue = "")
    public String entry3;

    /**备用字段4*/
    @Column(column = "entry4", defaultValue = "")
    public String entry4;

    /**备用字段5*/
    @Column(column = "entry5", defaultValue = "")
    public String entry5;

    /**备用字段6*/
    @Column(column = "entry6", defaultValue = "")
    public String entry6;}
