/*
 * Writes one analytics event through AnalyticsApi.saveEvent and one page view through a
 * MobclickUser.onResume/onPause pair, then reads both tables back from the session CookiesDaoUtils
 * returns. Row counts are read before writing and only the newest row of each table is checked, so
 * rows left by earlier tests do not matter.
 */
package com.belrario.analytics.db;

import android.content.Context;

import com.belrario.analytics.modle.Cookies;
import com.belrario.analytics.modle.Event;
import com.belrario.analytics.utils.CookiesDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The analytics record job: events and page views reach the local store. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRecordTest {

    @Test
    public void savedEventAndPageViewAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        CookiesDaoSession session = CookiesDaoUtils.getCookieDaoSession(context);
        // Baseline sizes; each write must add exactly one row on top of them.
        int events = session.getEventDao().loadAll().size();
        int pages = session.getCookiesDao().loadAll().size();

        long start = 1500000000000L;
        AnalyticsApi.saveEvent(context, "share_click", start, 0, AnalyticsApi.getLookClent("7", 1));
        MobclickUser.onResume(context);
        MobclickUser.onPause(context);

        List<Event> savedEvents = session.getEventDao().loadAll();
        assertEquals(events + 1, savedEvents.size());
        Event event = savedEvents.get(savedEvents.size() - 1);
        assertEquals("share_click", event.getEventId());
        // The expected start time is built with the same formatter and DEFAULT_DATE_FORMAT, so the
        // stored text must match that format exactly.
        assertEquals(MobclickUser.getTime(start, MobclickUser.DEFAULT_DATE_FORMAT), event.getStarttime());
        // An end time of 0 is stored as an empty string.
        assertEquals("", event.getEndtime());
        assertEquals("{\"MAId\":\"7\",\"results\":1}", event.getEventDetail());

        List<Cookies> savedPages = session.getCookiesDao().loadAll();
        assertEquals(pages + 1, savedPages.size());
        Cookies page = savedPages.get(savedPages.size() - 1);
        // With the application as context, the page view is named after the application's class.
        assertEquals(context.getClass().getName(), page.getPageName());
        assertTrue(page.getStartTime().compareTo(page.getEndTime()) <= 0);
    }
}
