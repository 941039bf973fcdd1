/*
 * Maps EventDetails entities to the EventDetails table for greenDAO: a class name, a click id and
 * a description under an autoincrement _id. bindValues fills insert statements, and the two
 * readEntity methods read a cursor row into a new or existing entity. The Properties ordinals, the
 * column order in createTable and the cursor offsets all use the same positions, 0 to 3.
 */
package com.belrario.analytics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrario.analytics.modle.EventDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EventDetails".
 */
public class EventDetailsDao extends AbstractDao<EventDetails, Long> {

    public static final String TABLENAME = "EventDetails";

    /**
     * Properties of entity EventDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "_id");
        /**
         * Ordinal 1 is also this column's cursor offset, and bind index 2 in bindValues.
         */
        public final static Property CLSNAME = new Property(1, String.class, "clsname", false, "clsname");
        public final static Property ONCLICKID = new Property(2, String.class, "onClickId", false, "onClickId");
        public final static Property DES = new Property(3, String.class, "des", false, "des");
    }


    public EventDetailsDao(DaoConfig config) {
        super(config);
    }

    public EventDetailsDao(DaoConfig config, CookiesDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "EventDetails(" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"clsname\" TEXT," + // 1: clsname
                "\"onClickId\" TEXT," + // 2: onClickId
                "\"des\" TEXT);"); // 3: des
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "EventDetails";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventDetails entity) {
        // Statement indexes start at 1. Index 1 (_id) is bound when the entity has an id;
        // otherwise it is left unbound, so SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // clsname and onClickId are bound without a null check, so both must be non-null for an
        // insert to succeed.
        stmt.bindString(2, entity.getClsname());
        stmt.bindString(3, entity.getOnClickId());

        // des is optional. Left unbound after clearBindings, it is stored as NULL.
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(4, des);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(EventDetails entity, long rowId) {
        // Stores the generated row id on the entity, so getKey returns it from then on.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(EventDetails entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class modify the entity after an insert, which is how
        // updateKeyAfterInsert gets called.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column at offset, and a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EventDetails readEntity(Cursor cursor, int offset) {
        EventDetails entity = new EventDetails();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClsname(cursor.getString(offset + 1));
        entity.setOnClickId(cursor.getString(offset + 2));
        // Only des and the id are checked for NULL; the two name columns are read directly.
        entity.setDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, EventDetails entity, int offset) {
        // Refills an existing entity, using the same mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClsname(cursor.getString(offset + 1));
        entity.setOnClickId(cursor.getString(offset + 2));
        entity.setDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

}
