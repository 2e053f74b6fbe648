package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.torridex.ddop_seller.im.dao.beans.EntityBase;

import java.util.List;

/**
 * 会话控制的表
 */
public class SessionTableControl extends AbsDbOperation {

    @Override
    public String getTableName() {
        return "im_session";
    }

    @Override
    public <T extends List<? extends EntityBase>> T queryList(String sql) {
        return null;
    }
}
