/*
 * Common contract for the table classes: save one entity, read a list by SQL, and run non-query
 * SQL, with boolean success results.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.torridex.ddop_seller.im.dao.beans.EntityBase;

import java.util.List;

/**
 * 操作的公共接口,最基础的接口
 */
public interface IDbOperation {

    boolean save2(EntityBase entity);

    <T extends List<? extends EntityBase>> T queryList(String sql);

    boolean execSql(String sql);

    boolean execSqlQuietly(String sql);

}
