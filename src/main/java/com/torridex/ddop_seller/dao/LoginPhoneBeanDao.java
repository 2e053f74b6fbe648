/*
 * Stores LoginPhoneBean objects, each an id and a phone string, in the LOGIN_PHONE_BEAN SQLite
 * table through greenDAO's AbstractDao. bindValues turns an entity into statement parameters,
 * readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert stores the
 * assigned id in the entity. Column positions 0 and 1 are fixed by Properties and must match the
 * SQL, the bindings and the cursor reads.
 */
package com.torridex.ddop_seller.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torridex.ddop_seller.entity.LoginPhoneBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_PHONE_BEAN".
*/
public class LoginPhoneBeanDao extends AbstractDao<LoginPhoneBean, Long> {

    public static final String TABLENAME = "LOGIN_PHONE_BEAN";

    /**
     * Properties of entity LoginPhoneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
    };


    public LoginPhoneBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginPhoneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. UNIQUE on PHONE makes
        // an insert with an existing phone fail, though several NULL phones are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_PHONE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT UNIQUE );"); // 1: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_PHONE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginPhoneBean entity) {
        // Resets the parameters from the last use so that a null phone is written as NULL and not
        // as the prior value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: _id is 1 and PHONE is 2.
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 past offset holds _id, and a NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginPhoneBean readEntity(Cursor cursor, int offset) {
        // The NULL checks keep an unset id null, since getLong would return 0.
        LoginPhoneBean entity = new LoginPhoneBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginPhoneBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoginPhoneBean entity, long rowId) {
        // Writes the id SQLite picked for the new row into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoginPhoneBean entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows.
        return true;
    }
    
}
