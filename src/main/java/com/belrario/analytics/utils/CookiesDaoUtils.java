package com.belrario.analytics.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrario.analytics.db.CookiesDaoMaster;
import com.belrario.analytics.db.CookiesDaoSession;

/**
 * Holds the one greenDAO session over the local analytics database (tables Event, Cookies and
 * EventDetails). The database is opened writable on first use and kept open for the app's life.
 */
public class CookiesDaoUtils {

    private static final String DB_NAME = "analytics-db";

    private static CookiesDaoSession daoSession;

    public static synchronized CookiesDaoSession getCookieDaoSession(Context context) {
        if (daoSession == null) {
            // The application context keeps the helper from holding on to an activity.
            CookiesDaoMaster.DevOpenHelper helper =
                    new CookiesDaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new CookiesDaoMaster(db).newSession();
        }
        return daoSession;
    }
}
