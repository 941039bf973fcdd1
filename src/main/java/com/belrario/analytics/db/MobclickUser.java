/*
 * Measures how long a page is shown and records it as a Cookies row. onResume stores the start
 * time in a static field. onPause(Context) reads that field, takes the end time, formats both with
 * DEFAULT_DATE_FORMAT and inserts the row, so each onPause must follow its matching onResume.
 */
package com.belrario.analytics.db;

import android.content.Context;

import com.belrario.analytics.modle.Cookies;
import com.belrario.analytics.modle.MobInfo;
import com.belrario.analytics.utils.CookiesDaoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MobclickUser {


    /**
     * Fixed-width fields on a 24-hour clock, so sorting these strings as text also sorts them by
     * time. AnalyticsApi uses this format too.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by every page, so only one start time is held at once.
     */
    private static long startTime,endTime;

    public static void onResume(Context context) {

        startTime = System.currentTimeMillis();
    }

    public static void onResume(String className) {

        startTime = System.currentTimeMillis();
    }

    public static void onPause(String className){

        endTime = System.currentTimeMillis();
       MobInfo mobInfo = new MobInfo();

    }

    public static void onPause(Context context) {
        // The context's runtime class name is stored as both the class name and the page name.
        String className = context.getClass().getName();
        Cookies cookies = new Cookies();
        cookies.setClassName(className);
        cookies.setPageName(className);
        // If no onResume ran first, startTime is 0 and the start is recorded as the epoch in the
        // device time zone.
        cookies.setStartTime(MobclickUser.getTime(startTime,DEFAULT_DATE_FORMAT));
        endTime = System.currentTimeMillis();
        cookies.setEndTime(MobclickUser.getTime(endTime,DEFAULT_DATE_FORMAT));
        CookiesDao dao = CookiesDaoUtils.getCookieDaoSession(context).getCookiesDao();
        dao.insert(cookies);
    }

    /**
     * Formats the epoch milliseconds in l with the given formatter.
     */
    public static String getTime(long l,SimpleDateFormat date) {
        Date d = new Date(l);
        return date.format(d);
    }

}
