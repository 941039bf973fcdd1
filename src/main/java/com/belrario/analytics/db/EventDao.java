/*
 * Maps Event entities to the Event table for greenDAO: an event id, start and end time strings and
 * a detail string under an autoincrement _id. createTable and dropTable manage the table, and
 * bindValues fills insert statements. The two readEntity methods turn a cursor row into an Event,
 * and AnalyticsApi.saveEvent inserts through this DAO. For each column, the Properties ordinal,
 * its place in createTable, its bind index minus one and its cursor offset are the same number.
 */
package com.belrario.analytics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrario.analytics.modle.Event;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Event".
 */
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "Event";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "_id");
        public final static Property EVENTID = new Property(1, String.class, "eventId", false, "eventId");
        /**
         * The Java property starttime is stored in the column startTime, so queries must use these
         * constants rather than the Java names.
         */
        public final static Property STARTTIME = new Property(2, String.class, "starttime", false, "startTime");
        public final static Property ENDTIME = new Property(3, String.class, "endtime", false, "endTime");
        public final static Property EVENTDETAIL = new Property(4, String.class, "eventDetail", false, "eventDetail");
    }


    public EventDao(DaoConfig config) {
        super(config);
    }

    public EventDao(DaoConfig config, CookiesDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS Event(...), which
        // does nothing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "Event(" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"eventId\" TEXT," + // 1: eventId
                "\"startTime\" TEXT," + // 2: starttime
                "\"endTime\" TEXT," + // 3: endtime
                "\"eventDetail\" TEXT);"); // 4: eventDetail
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "Event";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        // Statement indexes start at 1. Index 1 (_id) is left unbound when the id is null, so
        // SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // eventId and starttime are bound without a null check, so both must be set. saveEvent
        // always sets starttime from a formatted time.
        stmt.bindString(2, entity.getEventId());
        stmt.bindString(3, entity.getStarttime());

        // A null endtime stays NULL in the row. saveEvent stores an empty string instead when
        // there is no end time.
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(4, endtime);
        }

        String eventDetail = entity.getEventDetail();
        if (eventDetail != null) {
            stmt.bindString(5, eventDetail);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // Copies the new row id into the entity so that it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Event entity) {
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
        // Returning true lets the base class write into the entity, which updateKeyAfterInsert
        // needs in order to run.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's part of the cursor row, and a NULL key
        // becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        Event entity = new Event();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.getString(offset + 1));
        entity.setStarttime(cursor.getString(offset + 2));
        // Only the id and endTime are checked for NULL, so a missing value becomes null on the
        // entity.
        entity.setEndtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventDetail(cursor.getString(offset + 4));
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing Event in place, using the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.getString(offset + 1));
        entity.setStarttime(cursor.getString(offset + 2));
        entity.setEndtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventDetail(cursor.getString(offset + 4));
    }

}
