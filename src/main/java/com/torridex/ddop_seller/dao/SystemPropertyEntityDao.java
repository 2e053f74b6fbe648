/*
 * Maps SystemPropertyEntity objects to rows of a three-column SQLite table whose key is the text
 * property name, for greenDAO's AbstractDao to drive. The static createTable and dropTable methods
 * manage the schema, and Properties gives each column its index and SQL name. bindValues writes an
 * entity into a prepared statement in that column order, and readKey and the readEntity overloads
 * read it back from a cursor at a given offset. Because the key is the name string rather than the
 * SQLite row id, the key after an insert is taken straight from the entity.
 */
package com.torridex.ddop_seller.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torridex.ddop_seller.entity.SystemPropertyEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_PROPERTY_ENTITY".
*/
public class SystemPropertyEntityDao extends AbstractDao<SystemPropertyEntity, String> {

    public static final String TABLENAME = "SYSTEM_PROPERTY_ENTITY";

    /**
     * Properties of entity SystemPropertyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks index 0 as the primary key, and every cursor read below uses these
         * same positions 0, 1 and 2, added to the caller's offset.
         */
        public final static Property PropName = new Property(0, String.class, "propName", true, "PROP_NAME");
        public final static Property PropValue = new Property(1, String.class, "propValue", false, "PROP_VALUE");
        public final static Property PropPrepare = new Property(2, String.class, "propPrepare", false, "PROP_PREPARE");
    };


    public SystemPropertyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SystemPropertyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Name and value must be present on every row, and each of the three columns must be
        // unique; a NULL prepare value is still allowed on many rows because SQLite does not treat
        // NULLs as equal under UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_PROPERTY_ENTITY\" (" + //
                "\"PROP_NAME\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: propName
                "\"PROP_VALUE\" TEXT NOT NULL UNIQUE ," + // 1: propValue
                "\"PROP_PREPARE\" TEXT UNIQUE );"); // 2: propPrepare
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_PROPERTY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemPropertyEntity entity) {
        // The statement is reused between rows, so clearing first matters: without it, a previous
        // entity's prepare value would stay bound at index 3 when this entity's is null. Bind
        // indexes are 1-based, so column 0 binds at 1.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getPropName());
        stmt.bindString(2, entity.getPropValue());
 
        String propPrepare = entity.getPropPrepare();
        if (propPrepare != null) {
            stmt.bindString(3, propPrepare);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemPropertyEntity readEntity(Cursor cursor, int offset) {
        // A NULL prepare column is turned into a Java null explicitly, while name and value are
        // read directly because the schema declares them NOT NULL.
        SystemPropertyEntity entity = new SystemPropertyEntity( //
            cursor.getString(offset + 0), // propName
            cursor.getString(offset + 1), // propValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // propPrepare
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemPropertyEntity entity, int offset) {
        // This overload refills an existing entity in place instead of allocating a new one.
        entity.setPropName(cursor.getString(offset + 0));
        entity.setPropValue(cursor.getString(offset + 1));
        entity.setPropPrepare(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SystemPropertyEntity entity, long rowId) {
        // rowId is ignored because the key is the name string the entity already holds.
        return entity.getPropName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SystemPropertyEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPropName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements against these rows.
        return true;
    }
    
}
