/*
 * Opens the xUtils DbUtils database zjsj_im_msg.db at version 1 as soon as an instance is built.
 * initDbUtils can be called again and stores and returns the new handle. The upgrade listener is
 * empty, so raising DB_VERSION runs no migration code here.
 */
package com.torridex.ddop_seller.im.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbManager {

    private Context context;

    private DbUtils dbUtils;


    private static final String DB_NAME = "zjsj_im_msg.db";
    private static final int DB_VERSION = 1;


    int version = 1;

    public DbManager(Context context) {
        this.context = context;
        initDbUtils();
    }

    /**
     * 初始化DbUtils
     */
    public DbUtils initDbUtils() {
        dbUtils = DbUtils.create(context, DB_NAME, DB_VERSION,
                new DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(DbUtils utils, int oldVersion,
                                          int newVersion) {
                    }
                });
        return dbUtils;
    }
}
