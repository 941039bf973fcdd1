/*
 * Maps Cookies entities to the Cookies table for greenDAO: a class name, a page name and start and
 * end time strings under an autoincrement _id. createTable and dropTable manage the table.
 * bindValues turns an entity into insert arguments, and the two readEntity methods build or refill
 * an entity from a cursor row. Properties, createTable, bindValues and the cursor offsets all
 * share the same column positions, so they must change together.
 */
package com.belrario.analytics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrario.analytics.modle.Cookies;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Cookies".
 */
public class CookiesDao extends AbstractDao<Cookies, Long> {

    public static final String TABLENAME = "Cookies";

    /**
     * Properties of entity Cookies.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable and the cursor offsets in
         * readEntity. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "_id");
        public final static Property CLASSNAME = new Property(1, String.class, "classname", false, "className");
        public final static Property PAGENAME = new Property(2, String.class, "pageName", false, "pageName");
        public final static Property STARTTIME = new Property(3, String.class, "startTime", false, "startTime");
        public final static Property ENDTIME = new Property(4, String.class, "endTime", false, "endTime");
    }

    public CookiesDao(DaoConfig config) {
        super(config);
    }

    public CookiesDao(DaoConfig config, CookiesDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS Cookies(...),
        // which does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "Cookies(" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"className\" TEXT," + // 1: classname
                "\"pageName\" TEXT," + // 2: pageName
                "\"startTime\" TEXT," + // 3: startTime
                "\"endTime\" TEXT);"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "Cookies";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cookies entity) {
        // Statement indexes start at 1. Index 1 (_id) is left unbound when the entity has no id,
        // so SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // className and pageName are bound without a check, so both must be non-null, because
        // Android's bindString rejects null.
        stmt.bindString(2, entity.getClassName());
        stmt.bindString(3, entity.getPageName());
 
        // Null times are skipped, so clearBindings above leaves those columns NULL.
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(Cookies entity, long rowId) {
        // Writes the SQLite row id back into the entity, so getKey returns it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cookies entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write into the entity, which is what allows
        // updateKeyAfterInsert to set the new id.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code can read
        // rows whose columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Cookies readEntity(Cursor cursor, int offset) {
        Cookies entity = new Cookies();
        // A NULL _id becomes a null Long rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.getString(offset + 1));
        entity.setPageName(cursor.getString(offset + 2));
        entity.setStartTime(cursor.getString(offset + 3));
        entity.setEndTime(cursor.getString(offset + 4));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Cookies entity, int offset) {
        // Reads the same columns as the method above but fills an existing entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.getString(offset + 1));
        entity.setPageName(cursor.getString(offset + 2));
        entity.setStartTime(cursor.getString(offset + 3));
        entity.setEndTime(cursor.getString(offset + 4));
     }
    
}
