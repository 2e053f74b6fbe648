/*
 * Binds AbsDbOperation to the im_main_message table, which MessageTableControl.save2 fills with
 * one summary row per saved message; list queries return null.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.torridex.ddop_seller.im.dao.beans.EntityBase;

import java.util.List;

/**
 * 会话主表的操作类
 */
public class MainMessageTableControl extends AbsDbOperation {
    @Override
    public String getTableName() {
        return "im_main_message";
    }


    @Override
    public <T extends List<? extends EntityBase>> T queryList(String sql) {
        return null;
    }


}
