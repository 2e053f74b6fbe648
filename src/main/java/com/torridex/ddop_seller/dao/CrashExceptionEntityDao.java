/*
 * Maps CrashExceptionEntity objects to rows of a SQLite table keyed by the md5Summary string, for
 * use through greenDAO's AbstractDao. The Properties ordinals, the column order in createTable,
 * the 1-based indexes in bindValues and the cursor offsets in both readEntity overloads all
 * describe the same six columns. A column that is added or moved must therefore change in all of
 * these places together.
 */
package com.torridex.ddop_seller.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torridex.ddop_seller.entity.CrashExceptionEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CRASH_EXCEPTION_ENTITY".
*/
public class CrashExceptionEntityDao extends AbstractDao<CrashExceptionEntity, String> {

    /**
     * createTable and dropTable write the name out literally rather than reading this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "CRASH_EXCEPTION_ENTITY";

    /**
     * Properties of entity CrashExceptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key. Each Property's ordinal equals its
         * column's position, which bindValues and readEntity rely on.
         */
        public final static Property Md5Summary = new Property(0, String.class, "md5Summary", true, "MD5_SUMMARY");
        public final static Property IphoneModel = new Property(1, String.class, "iphoneModel", false, "IPHONE_MODEL");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property ErrorMsg = new Property(3, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property OccurDate = new Property(4, String.class, "occurDate", false, "OCCUR_DATE");
        /**
         * uploadFlag is a primitive boolean, so its column is NOT NULL and it has no null branch
         * in bindValues or readEntity.
         */
        public final static Property UploadFlag = new Property(5, boolean.class, "uploadFlag", false, "UPLOAD_FLAG");
    };


    public CrashExceptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CrashExceptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement becomes CREATE TABLE IF NOT EXISTS. It then
        // leaves an existing table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_EXCEPTION_ENTITY\" (" + //
                "\"MD5_SUMMARY\" TEXT PRIMARY KEY NOT NULL ," + // 0: md5Summary
                "\"IPHONE_MODEL\" TEXT ," + // 1: iphoneModel
                "\"MODEL\" TEXT ," + // 2: model
                "\"ERROR_MSG\" TEXT ," + // 3: errorMsg
                "\"OCCUR_DATE\" TEXT ," + // 4: occurDate
                "\"UPLOAD_FLAG\" INTEGER NOT NULL );"); // 5: uploadFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_EXCEPTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CrashExceptionEntity entity) {
        // Clears bindings left over from a previous entity. Any null field below then stays bound
        // as SQL NULL rather than keeping the earlier row's value.
        stmt.clearBindings();
 
        // A null key is left unbound, that is NULL, which the PRIMARY KEY NOT NULL column rejects.
        // An entity therefore needs an md5Summary before it is inserted.
        String md5Summary = entity.getMd5Summary();
        if (md5Summary != null) {
            stmt.bindString(1, md5Summary);
        }
 
        String iphoneModel = entity.getIphoneModel();
        if (iphoneModel != null) {
            stmt.bindString(2, iphoneModel);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }
 
        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(4, errorMsg);
        }
 
        String occurDate = entity.getOccurDate();
        if (occurDate != null) {
            stmt.bindString(5, occurDate);
        }
 
        // True is stored as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.isUploadFlag() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrashExceptionEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // order. offset shifts all six reads when the row's columns do not start at cursor index
        // 0.
        CrashExceptionEntity entity = new CrashExceptionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5Summary
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iphoneModel
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // errorMsg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // occurDate
            cursor.getShort(offset + 5) != 0 // uploadFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrashExceptionEntity entity, int offset) {
        // Refills an existing instance field by field, using the same offsets as the constructor
        // overload, so the two overloads must stay in step.
        entity.setMd5Summary(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIphoneModel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setErrorMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOccurDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadFlag(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CrashExceptionEntity entity, long rowId) {
        // The key is the entity's own md5Summary, so the SQLite rowId is ignored.
        return entity.getMd5Summary();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CrashExceptionEntity entity) {
        if(entity != null) {
            return entity.getMd5Summary();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
