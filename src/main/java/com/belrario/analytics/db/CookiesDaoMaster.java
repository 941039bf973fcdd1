/*
 * Owns the schema for the three analytics tables at version 1000. The static methods create or
 * drop the Event, Cookies and EventDetails tables together. OpenHelper creates the tables in a
 * fresh database, and DevOpenHelper rebuilds them when the version changes. The constructor
 * registers the three DAO classes so that newSession can build a CookiesDaoSession from their
 * configs.
 */
package com.belrario.analytics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1000): knows all DAOs.
 */
public class CookiesDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it sends an existing database through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EventDao.createTable(db, ifNotExists);
        CookiesDao.createTable(db, ifNotExists);
        EventDetailsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EventDao.dropTable(db, ifExists);
        CookiesDao.dropTable(db, ifExists);
        EventDetailsDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, so a subclass must choose how to
     * migrate.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost: all tables are dropped with IF EXISTS and then recreated
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public CookiesDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. CookiesDaoSession looks up all
        // three, so a DAO left out here makes session creation fail.
        registerDaoClass(EventDao.class);
        registerDaoClass(CookiesDao.class);
        registerDaoClass(EventDetailsDao.class);
    }
    
    public CookiesDaoSession newSession() {
        // The default Session scope caches entities by key within that session.
        return new CookiesDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public CookiesDaoSession newSession(IdentityScopeType type) {
        return new CookiesDaoSession(db, type, daoConfigMap);
    }
    
}
