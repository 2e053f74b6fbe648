/*
 * Table class built on the shared save and SQL helpers of AbsDbOperation; its table-name and
 * list-query hooks both return null.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.torridex.ddop_seller.im.dao.beans.EntityBase;

import java.util.List;

/**
 * 内信表
 */
public class InsideLetterDbControl extends AbsDbOperation {
    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public <T extends List<? extends EntityBase>> T queryList(String sql) {
        return null;
    }
}
