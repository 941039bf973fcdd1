/*
 * Loads every Event and Cookies row from the shared analytics session and posts both lists as JSON
 * text, with AnalyticsUtils.userId and phone, to the uploadAnalytics path of the
 * app_version_host_url host. The two lists read at the start are the only record of what was sent:
 * after a successful reply, each table is cleared up to the highest id in its list. Every path,
 * whether nothing to send, success, failure or error, ends with stopSelf(startId).
 * START_NOT_STICKY keeps a killed service from being restarted, and unsent rows simply wait in the
 * database for a later start.
 */
package com.belrario.analytics.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.belrario.analytics.db.CookiesDao;
import com.belrario.analytics.db.CookiesDaoSession;
import com.belrario.analytics.db.EventDao;
import com.belrario.analytics.modle.Cookies;
import com.belrario.analytics.modle.Event;
import com.belrario.analytics.utils.AnalyticsUtils;
import com.belrario.analytics.utils.CookiesDaoUtils;
import com.belrario.banking.R;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the stored events and page views to the server, then deletes the rows that were sent.
 */
public class UploadingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final CookiesDaoSession session = CookiesDaoUtils.getCookieDaoSession(this);
        final List<Event> events = session.getEventDao().loadAll();
        final List<Cookies> cookies = session.getCookiesDao().loadAll();
        // With nothing stored, no request is made. stopSelf(startId) stops the service only if
        // this is its latest start, so an overlapping later start is not cut short.
        if (events.isEmpty() && cookies.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = getString(R.string.app_version_host_url) + "/jjsapp/uploadAnalytics";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AnalyticsUtils.userId);
        params.put("phone", AnalyticsUtils.phone);
        // The lists are turned into text here, so the request carries exactly the rows whose ids
        // later bound the delete.
        params.put("events", JSON.toJSONString(events));
        params.put("cookies", JSON.toJSONString(cookies));
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {
            @Override
            public void onResponse(HttpRes response) {
                if (response.isSuccess()) {
                    // The DAOs mark no primary-key property, so greenDAO cannot delete entities:
                    // the sent rows go by id instead (AUTOINCREMENT ids, so later rows stay).
                    if (!events.isEmpty()) {
                        session.getEventDao().queryBuilder().where(EventDao.Properties.Id.le(maxEventId(events)))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    if (!cookies.isEmpty()) {
                        session.getCookiesDao().queryBuilder().where(CookiesDao.Properties.Id.le(maxCookieId(cookies)))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                }
                // This runs whether or not the reply reported success; a failed reply deletes
                // nothing, so every row is sent again next time.
                stopSelf(startId);
            }

            @Override
            public void _onError(String errorMessage) {
                // On a network error nothing is deleted.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Returns the highest id in the list; for example, ids 3, 7 and 5 give 7. An empty list gives
     * 0, but the callers check for emptiness before calling.
     */
    private static long maxEventId(List<Event> events) {
        long max = 0;
        for (Event e : events) {
            max = Math.max(max, e.getId());
        }
        return max;
    }

    private static long maxCookieId(List<Cookies> cookies) {
        long max = 0;
        for (Cookies c : cookies) {
            max = Math.max(max, c.getId());
        }
        return max;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
