/*
 * Maps ExpressInfo objects to rows of the EXPRESS_INFO SQLite table for greenDAO's AbstractDao,
 * which calls the methods below. Writes go through bindValues, and reads go through readEntity and
 * readKey. After an insert, updateKeyAfterInsert copies the new row id back into the entity. The
 * column order (id, company name, company code) is shared by Properties, createTable, the
 * statement bindings and the cursor offsets, so all four must change together.
 */
package com.torridex.ddop_seller.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torridex.ddop_seller.entity.ExpressInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESS_INFO".
*/
public class ExpressInfoDao extends AbstractDao<ExpressInfo, Long> {

    /**
     * The SQL below spells out the same table name, so renaming it here alone would make queries
     * miss the table.
     */
    public static final String TABLENAME = "EXPRESS_INFO";

    /**
     * Properties of entity ExpressInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position and matches cursor offsets 0 to 2; the true
         * flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyName = new Property(1, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyCode = new Property(2, String.class, "companyCode", false, "COMPANY_CODE");
    };


    public ExpressInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid, so a row inserted with a null id gets a fresh
        // one. Without AUTOINCREMENT, an id freed by deleting the highest row can be handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY_NAME\" TEXT ," + // 1: companyName
                "\"COMPANY_CODE\" TEXT );"); // 2: companyCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExpressInfo entity) {
        // The statement is reused between entities, and a null field is simply skipped below.
        // Clearing first makes that field NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column 0 binds at 1, column 1 at 2 and column 2
            // at 3.
            stmt.bindLong(1, id);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(2, companyName);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(3, companyCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExpressInfo readEntity(Cursor cursor, int offset) {
        // getLong on a NULL column returns 0, so each column is checked for NULL first to keep an
        // unset id null rather than 0.
        ExpressInfo entity = new ExpressInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // companyCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressInfo entity, int offset) {
        // Fills an existing object in place with the same offsets and null rules as the
        // constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExpressInfo entity, long rowId) {
        // rowId is the id SQLite assigned. An entity inserted with a null id leaves with that id
        // and can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExpressInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to existing rows through update.
        return true;
    }
    
}
