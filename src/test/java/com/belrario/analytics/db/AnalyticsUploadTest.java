/*
 * Fills the local store with one event and one page view, asks AnalyticsApi to upload, and runs
 * the UploadingService it starts by hand. The test then waits until both tables are empty and
 * checks that StandIn.server() received exactly one new upload carrying the signed-in user's id,
 * the event and the page view.
 */
package com.belrario.analytics.db;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrario.analytics.service.UploadingService;
import com.belrario.analytics.utils.CookiesDaoUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The analytics upload job: stored events and page views go to the server and leave the device. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    @Test
    public void uploadSendsStoredRecordsAndDeletesThem() {
        StandIn.server();
        AppShell.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        AppShell.signIn(app);
        final CookiesDaoSession session = CookiesDaoUtils.getCookieDaoSession(app);
        AnalyticsApi.saveEvent(app, "upload_probe", 1500000000000L, 0, AnalyticsApi.getLookClent("9", 1));
        MobclickUser.onResume(app);
        MobclickUser.onPause(app);
        // Uploads the server already holds are counted, so only the new one is checked.
        final int before = StandIn.server().analytics().size();

        AnalyticsApi.uploadAnalyticsData(app);

        // uploadAnalyticsData only starts the service; Robolectric records the start without
        // running it, so the test builds the service from that intent and delivers one start
        // command itself.
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        assertEquals(UploadingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UploadingService.class, started).create().startCommand(0, 1);
        // The upload finishes off the test thread; emptied tables show the service deleted what it
        // sent.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return session.getEventDao().count() == 0 && session.getCookiesDao().count() == 0;
            }
        });
        List<JSONObject> uploads = StandIn.server().analytics();
        assertEquals(before + 1, uploads.size());
        JSONObject upload = uploads.get(uploads.size() - 1);
        assertEquals("2001", upload.getString("userId"));
        JSONArray events = upload.getJSONArray("events");
        // Exact counts of one event and one page view mean nothing else was in the store when the
        // upload ran.
        assertEquals(1, events.size());
        assertEquals("upload_probe", events.getJSONObject(0).getString("eventId"));
        assertEquals(1, upload.getJSONArray("cookies").size());
    }
}
