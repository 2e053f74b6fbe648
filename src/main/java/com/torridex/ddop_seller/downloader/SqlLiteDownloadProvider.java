/*
 * Keeps download tasks in an SQLite table, one row per task keyed by its id. Every read maps rows
 * to new DownloadTask objects, so callers never share objects with the store. The same database
 * file also holds an area table with its own insert, clear and query methods. One instance is kept
 * per Context and handed out by getInstance, which DownloadManager reaches through its config. The
 * schema version is 1 and onUpgrade is empty, so both tables exist only as onCreate makes them.
 */
package com.torridex.ddop_seller.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torridex.ddop_seller.domain.DownloadBean;
import com.zennoro.districtpicker.AreaInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用SQLite保存下载任务；同一个库里还存放省市区数据
 */
public class SqlLiteDownloadProvider extends SQLiteOpenHelper implements DownloadProvider {
    /**
     * Database file that holds both tables.
     */
    private static final String DB_NAME = "download.db";
    private static final String TASK = "download_task";
    private static final String AREA = "area";
    /**
     * Shared instance, replaced when getInstance sees a different Context.
     */
    private static SqlLiteDownloadProvider sInstance;
    private final Context mContext;

    private SqlLiteDownloadProvider(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /**
     * 每个下载配置（应用）一个实例
     */
    public static synchronized SqlLiteDownloadProvider getInstance(DownloadManager manager) {
        Context context = manager.getConfig().getContext();
        // The Context is compared by reference, so any other Context object creates a new helper.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new SqlLiteDownloadProvider(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // saveTask's replace-on-conflict relies on _id being the primary key; _username holds the
        // merchant number.
        db.execSQL("CREATE TABLE " + TASK + " (_id TEXT PRIMARY KEY, _url TEXT, _name TEXT,"
                + " _goods_no TEXT, _path TEXT, _file_name TEXT, _type INTEGER, _pic_type TEXT,"
                + " _qty TEXT, _pic_size INTEGER, _img_url TEXT, _username TEXT, _status INTEGER,"
                + " _total INTEGER, _current INTEGER, _create_time INTEGER)");
        // This table has no key, so inserting the same areas twice keeps both copies unless
        // clearAreas ran in between.
        db.execSQL("CREATE TABLE " + AREA + " (_id INTEGER, _name TEXT, _parent_id INTEGER, _type TEXT)");
    }

    /**
     * Does nothing; the constructor passes version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public DownloadTask findTask(String id) {
        // A null id returns null at once, as the interface requires, instead of being bound into
        // the query.
        if (id == null) {
            return null;
        }
        List<DownloadTask> tasks = query(null, "_id = ?", new String[]{id}, null, null, null);
        // _id is the primary key, so there is at most one row; an empty result gives null.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    @Override
    public void saveTask(DownloadTask task) {
        ContentValues v = new ContentValues();
        v.put("_id", task.getId());
        v.put("_url", task.getUrl());
        v.put("_name", task.getName());
        v.put("_goods_no", task.getGoodsNo());
        v.put("_path", task.getSavePath());
        v.put("_file_name", task.getFileName());
        v.put("_type", task.getType());
        v.put("_pic_type", task.getPicType());
        v.put("_qty", task.getQty());
        v.put("_pic_size", task.getPicSize());
        v.put("_img_url", task.getImgUrl());
        v.put("_username", task.getMerchantNo());
        v.put("_status", task.getStatus());
        v.put("_total", task.getTotalSize());
        v.put("_current", task.getCurrentSize());
        v.put("_create_time", task.getCreateTime());
        // CONFLICT_REPLACE drops any row with the same _id and inserts this one, so all columns
        // are overwritten; each status change is persisted this way.
        getWritableDatabase().insertWithOnConflict(TASK, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void deleteTask(DownloadTask task) {
        // Only the row is removed; files on disk are not touched.
        getWritableDatabase().delete(TASK, "_id = ?", new String[]{task.getId()});
    }

    @Override
    public int getTaskCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TASK);
    }

    @Override
    public int countDownloading() {
        // Counts rows with status 0, 1, 2 or 4 (new, pending, running, stopped); failed (16) is
        // not counted.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TASK, "_status < ?",
                new String[]{String.valueOf(DownloadTask.STATUS_FINISHED)});
    }

    @Override
    public int countAlreadyDownloaded() {
        // Counts only status 8, STATUS_FINISHED.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TASK, "_status = ?",
                new String[]{String.valueOf(DownloadTask.STATUS_FINISHED)});
    }

    @Override
    public List<DownloadTask> query(String[] columns, String selection, String[] selectionArgs,
                                    String groupBy, String having, String orderBy) {
        List<DownloadTask> tasks = new ArrayList<>();
        // Every column is read below with getColumnIndexOrThrow, so a columns projection that
        // lacks any of them throws IllegalArgumentException; pass null to get all columns.
        Cursor c = getReadableDatabase().query(TASK, columns, selection, selectionArgs, groupBy, having, orderBy);
        try {
            while (c.moveToNext()) {
                DownloadTask t = new DownloadTask();
                t.setId(c.getString(c.getColumnIndexOrThrow("_id")));
                t.setUrl(c.getString(c.getColumnIndexOrThrow("_url")));
                t.setName(c.getString(c.getColumnIndexOrThrow("_name")));
                t.setGoodsNo(c.getString(c.getColumnIndexOrThrow("_goods_no")));
                t.setSavePath(c.getString(c.getColumnIndexOrThrow("_path")));
                t.setFileName(c.getString(c.getColumnIndexOrThrow("_file_name")));
                t.setType(c.getInt(c.getColumnIndexOrThrow("_type")));
                t.setPicType(c.getString(c.getColumnIndexOrThrow("_pic_type")));
                t.setQty(c.getString(c.getColumnIndexOrThrow("_qty")));
                t.setPicSize(c.getInt(c.getColumnIndexOrThrow("_pic_size")));
                t.setImgUrl(c.getString(c.getColumnIndexOrThrow("_img_url")));
                t.setMerchantNo(c.getString(c.getColumnIndexOrThrow("_username")));
                t.setStatus(c.getInt(c.getColumnIndexOrThrow("_status")));
                t.setTotalSize(c.getLong(c.getColumnIndexOrThrow("_total")));
                t.setCurrentSize(c.getLong(c.getColumnIndexOrThrow("_current")));
                t.setCreateTime(c.getLong(c.getColumnIndexOrThrow("_create_time")));
                tasks.add(t);
            }
        } finally {
            // Closed in finally, so an exception while mapping rows does not leave the cursor
            // open.
            c.close();
        }
        return tasks;
    }

    @Override
    public List<List<DownloadBean>> listTasks(String merchantNo) {
        // LinkedHashMap keeps goods in first-seen order; rows arrive sorted by _create_time, so
        // goods appear in the order of their oldest task.
        Map<String, DownloadBean> finished = new LinkedHashMap<>();
        Map<String, DownloadBean> others = new LinkedHashMap<>();
        // Sorted by create time, ascending; a later task with the same goods number and picture
        // type in the same group overwrites the earlier task's fields.
        for (DownloadTask task : query(null, "_username = ?", new String[]{merchantNo}, null, null, "_create_time")) {
            // Split by task, not by goods. Example: goods A with finished window images and
            // unfinished main images gives one bean in list 0 with only window fields and one in
            // list 1 with only main fields.
            Map<String, DownloadBean> group = task.getStatus() == DownloadTask.STATUS_FINISHED ? finished : others;
            // All tasks with a null goods number share the null key, which LinkedHashMap allows.
            DownloadBean bean = group.get(task.getGoodsNo());
            if (bean == null) {
                bean = new DownloadBean();
                bean.setGoodsNo(task.getGoodsNo());
                // The cover image comes from the first task of this goods in the group.
                bean.setImgUrl(task.getImgUrl());
                group.put(task.getGoodsNo(), bean);
            }
            // 0为橱窗图，其余为主图
            if ("0".equals(task.getPicType())) {
                bean.setWindowImg(true);
                bean.setWindowSize(task.getPicSize());
                bean.setWindowCount(task.getQty());
                bean.setWindowDownPath(task.getUrl());
                bean.setWindowStatus(task.getStatus());
                bean.setWindowTask(task);
            } else {
                // Reached for every picType other than "0", including null.
                bean.setObjectiveImg(true);
                bean.setObjectiveSize(task.getPicSize());
                bean.setObjectiveCount(task.getQty());
                bean.setObjectiveDownPath(task.getUrl());
                bean.setObjectiveStatus(task.getStatus());
                bean.setObjectiveTask(task);
            }
        }
        List<List<DownloadBean>> lists = new ArrayList<>();
        // Always two lists, finished first; either one may be empty.
        lists.add(new ArrayList<>(finished.values()));
        lists.add(new ArrayList<>(others.values()));
        return lists;
    }

    public int getAreaCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), AREA);
    }

    public void clearAreas() {
        // Deletes every area row; the task table is not touched.
        getWritableDatabase().delete(AREA, null, null);
    }

    public void insertAreas(List<AreaInfoBean> areas) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction for the whole batch: if anything throws, setTransactionSuccessful is
        // never reached and endTransaction rolls back every insert.
        db.beginTransaction();
        try {
            for (AreaInfoBean area : areas) {
                ContentValues v = new ContentValues();
                v.put("_id", area.getId());
                v.put("_name", area.getName());
                v.put("_parent_id", area.getParentId());
                v.put("_type", area.getType());
                db.insert(AREA, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 参数同SQLiteDatabase.query，列名为_id、_name、_parent_id、_type
     */
    public List<AreaInfoBean> queryAreas(String[] columns, String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy) {
        List<AreaInfoBean> areas = new ArrayList<>();
        // The same rule as query applies: a projection missing any of the four columns throws.
        Cursor c = getReadableDatabase().query(AREA, columns, selection, selectionArgs, groupBy, having, orderBy);
        try {
            while (c.moveToNext()) {
                AreaInfoBean area = new AreaInfoBean();
                area.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
                area.setName(c.getString(c.getColumnIndexOrThrow("_name")));
                area.setParentId(c.getInt(c.getColumnIndexOrThrow("_parent_id")));
                area.setType(c.getString(c.getColumnIndexOrThrow("_type")));
                areas.add(area);
            }
        } finally {
            c.close();
        }
        return areas;
    }
}
