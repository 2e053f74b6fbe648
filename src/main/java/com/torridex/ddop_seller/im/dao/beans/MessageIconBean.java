/*
 * Maps the im_main_icon table. Each row pairs a merchant number (key column) with that merchant's
 * avatar URL (value column), plus three spare text columns. Every field starts as an empty string
 * in the object and has an empty-string column default.
 */
package com.torridex.ddop_seller.im.dao.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 会话头像
 *
 */
@Table(name = MessageIconBean.TABLNAME)
public class MessageIconBean extends EntityBase {

    /**表名*/
    public static final String TABLNAME = "im_main_icon";

    /**
     * Queries against this table must use these literal column names, which differ from the
     * constant names.
     */
    public static final String CLUMN_KEY = "_clumnKey";// key-value/商户编号-头像地址

    public static final String CLUMN_URL = "_clumnValue";

    /**
     * These three are instance fields, not static; the annotations below repeat the same names as
     * literals.
     */
    public final String CLUMN_EXTEND1 = "_clumnExtend1";

    public final String CLUMN_EXTEND2 = "_clumnExtend2";

    public final String CLUMN_EXTEND3 = "_clumnExtend3";

    /**商户编号*/
    @Column(column = CLUMN_KEY,defaultValue = "")
    public String _clumnKey = "";

    /**头像URL*/
    @Column(column = CLUMN_URL,defaultValue = "")
    public String _clumnValue = "";

    @Column(column = "_clumnExtend1",defaultValue = "")
    public String _clumnExtend1 = "";

    @Column(column = "_clumnExtend2",defaultValue = "")
    public String _clumnExtend2 = "";

    @Column(column = "_clumnExtend3",defaultValue = "")
    public String _clumnExtend3 = "";

}
