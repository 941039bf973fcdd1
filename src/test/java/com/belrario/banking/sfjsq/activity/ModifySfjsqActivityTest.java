/*
 * Each test makes its own copy of the first seeded sfMains record through JsqApi.compute. It opens
 * ModifySfjsqActivity on that copy's id, waits for the form to fill and presses btn_next. The save
 * is checked on the record stored by the StandIn server, which must hold the edited fields and gxr
 * "2002". In the first test it is also checked on the Intent started next: a WebViewActivity whose
 * url ends in the same id. The second test seeds yzqkye and slfs so the form shows an amount owed
 * under 担保赎楼 with no ywslfx, and the save must still go through.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.sfjsq.api.JsqApi;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.event.ResultEvent;
import com.belrario.testing.AppShell;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 修改税费信息 (ModifySfjsqActivity): load a record by id, show it, save a change. */
@RunWith(RobolectricTestRunner.class)
public class ModifySfjsqActivityTest {

    /**
     * Null until a test builds the screen, which is why tearDown checks it before destroying.
     */
    private ActivityController<ModifySfjsqActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void recordIsLoadedIntoTheFormAndAChangeIsSaved() {
        AppShell.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        StandIn.server();
        // The save is later expected to stamp gxr "2002", so that is the worker id this sign-in
        // with "100562" yields.
        Seed.signIn(app, "100562");
        String id = copyOfSeedRecord(app);

        Intent intent = new Intent(app, ModifySfjsqActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(ModifySfjsqActivity.class, intent).setup();
        final ModifySfjsqActivity screen = controller.get();
        final EditText cjj = (EditText) screen.findViewById(R.id.edit_cjj);
        // The record is filled in after setup returns, so the test waits for the price field
        // before reading any field.
        StandIn.waitFor(() -> cjj.getText().length() > 0);
        assertEquals("620", cjj.getText().toString());
        // Parts are joined with a full-width space, as the screen shows them.
        assertEquals("深圳市　南山海景苑", ((TextView) screen.findViewById(R.id.tv_lp_name)).getText().toString());
        assertEquals("A栋　301", ((TextView) screen.findViewById(R.id.tv_fh)).getText().toString());

        cjj.setText("600");
        screen.findViewById(R.id.btn_next).performClick();
        // Finishing is the screen's sign that the save has come back; only then is the server
        // record read.
        StandIn.waitFor(() -> screen.isFinishing());
        JSONObject stored = StandIn.server().sfMain(id);
        assertEquals("600", stored.getString("cjj"));
        // The editing worker's id is written as gxr, so the stored record shows who changed it.
        assertEquals("2002", stored.getString("gxr"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The result page address ends in the record id, so the id is its last path segment.
        assertEquals(id, Uri.parse(next.getStringExtra("url")).getLastPathSegment());
    }

    @Test
    public void recordOwingMoneyWithoutARiskAnswerLoadsAndSaves() {
        AppShell.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        StandIn.server();
        Seed.signIn(app, "100562");
        // Something is owed and redeemed under 担保赎楼, but the record has no ywslfx.
        String id = copyOfSeedRecord(app, new JSONObject().fluentPut("yzqkye", "100").fluentPut("slfs", "1"));

        Intent intent = new Intent(app, ModifySfjsqActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(ModifySfjsqActivity.class, intent).setup();
        final ModifySfjsqActivity screen = controller.get();
        final EditText cjj = (EditText) screen.findViewById(R.id.edit_cjj);
        StandIn.waitFor(() -> cjj.getText().length() > 0);
        // The owed amount and the 担保赎楼 label show the seeded values reached the form even though
        // ywslfx is absent.
        assertEquals("100", ((TextView) screen.findViewById(R.id.edit_yzqkye)).getText().toString());
        assertEquals("担保赎楼", ((TextView) screen.findViewById(R.id.tv_slfs)).getText().toString());

        // No field is edited: the record must save as loaded, with yzqkye and slfs stored
        // unchanged.
        screen.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(() -> screen.isFinishing());
        JSONObject stored = StandIn.server().sfMain(id);
        assertEquals("100", stored.getString("yzqkye"));
        assertEquals("1", stored.getString("slfs"));
        assertEquals("2002", stored.getString("gxr"));
    }

    /** A new record with the seed record's content (so the seed itself stays as it is); returns its id. */
    private static String copyOfSeedRecord(Context app) {
        // An empty JSONObject adds no fields, so the copy matches the seed apart from its id.
        return copyOfSeedRecord(app, new JSONObject());
    }

    /** As copyOfSeedRecord(app), with the given fields set on top of the seed's. */
    private static String copyOfSeedRecord(Context app, JSONObject changes) {
        // Cloning keeps the removal and the changes below off the seed object itself.
        JSONObject seed = (JSONObject) Seed.list("sfMains").get(0).clone();
        seed.remove("id");
        // The changes are put after the copy, so each given field replaces the seed's value.
        seed.putAll(changes);
        // Created before compute is called, so the ResultEvent that follows the call can be
        // awaited.
        StandIn.Events events = new StandIn.Events();
        JsqApi.compute(app, JSON.toJavaObject(seed, SfMain.class));
        ResultEvent computed = events.await(ResultEvent.class);
        // On failure, the server's responseMsg becomes the assertion message.
        assertTrue(computed.responseMsg, computed.success);
        // compute's data is the result page address, and its last path segment is the new record's
        // id.
        return Uri.parse(computed.data).getLastPathSegment();
    }
}
