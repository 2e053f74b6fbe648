// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// opens one SQLite file per name, creates entity tables from @Table/@Column/@Id, saves and
// updates entities with bound values, runs raw statements and queries.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    /** 同一个数据库文件只打开一次 */
    private static final HashMap<String, DbUtils> sInstances = new HashMap<String, DbUtils>();

    private final SQLiteDatabase mDatabase;
    private final Set<Class<?>> mCreatedTables = new HashSet<Class<?>>();

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase database) {
        mDatabase = database;
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils db = sInstances.get(path);
        if (db == null || !db.mDatabase.isOpen()) {
            db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            sInstances.put(path, db);
        }
        int oldVersion = db.mDatabase.getVersion();
        if (oldVersion != dbVersion) {
            // 新建的库版本为 0，只有已有的库才需要升级
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.mDatabase.setVersion(dbVersion);
        }
        return db;
    }

    /** 插入一行；值为 null 的列不写，取建表时的默认值 */
    public void save(Object entity) throws DbException {
        try {
            ContentValues values = values(entity, false);
            mDatabase.insertOrThrow(tableOf(entity.getClass()), null, values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** 按 where 更新所有列（主键除外）；where 为 null 时更新整张表 */
    public void update(Object entity, WhereBuilder where) throws DbException {
        try {
            ContentValues values = values(entity, true);
            mDatabase.update(tableOf(entity.getClass()), values,
                    where == null ? null : where.toString(), where == null ? null : where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public List<DbModel> findDbModelAll(String sql) throws DbException {
        List<DbModel> models = new ArrayList<DbModel>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                models.add(new DbModel(cursor));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    private ContentValues values(Object entity, boolean withNulls) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(entity.getClass())) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue; // 主键由 SQLite 生成
            }
            Object value = field.get(entity);
            if (value == null) {
                if (withNulls) {
                    values.putNull(column.column());
                }
            } else if (value instanceof Integer || value instanceof Long) {
                values.put(column.column(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(column.column(), ((Number) value).doubleValue());
            } else {
                values.put(column.column(), value.toString());
            }
        }
        return values;
    }

    /** 返回实体的表名，第一次用到时建表 */
    private String tableOf(Class<?> type) {
        String table = type.getAnnotation(Table.class).name();
        if (mCreatedTables.contains(type)) {
            return table;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        String separator = "";
        for (Field field : columnFields(type)) {
            Id id = field.getAnnotation(Id.class);
            Column column = field.getAnnotation(Column.class);
            sql.append(separator).append('"').append(id != null ? id.column() : column.column()).append("\" ");
            separator = ", ";
            Class<?> t = field.getType();
            boolean integer = t == int.class || t == long.class || t == Integer.class || t == Long.class;
            if (id != null) {
                sql.append(integer ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
                continue;
            }
            sql.append(integer ? "INTEGER" : t == double.class || t == float.class ? "REAL" : "TEXT");
            if (column.defaultValue().length() > 0) {
                // DDL 不能绑定参数，默认值按 SQL 字符串字面量转义
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        mDatabase.execSQL(sql.append(')').toString());
        mCreatedTables.add(type);
        return table;
    }

    /** 带 @Id 或 @Column 的字段，父类的在前 */
    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            int at = 0;
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
                    field.setAccessible(true);
                    fields.add(at++, field);
                }
            }
        }
        return fields;
    }
}
