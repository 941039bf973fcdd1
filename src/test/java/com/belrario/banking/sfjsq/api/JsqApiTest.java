/*
 * Calls the calculator's three network jobs in the order the screens use them. JsqApi.compute
 * answers with a ResultEvent, while GuideApi.querySfMainById and updateSfDetail answer with an
 * SfjsqEvent on the RxBus. setUp subscribes rxEvents to that bus before any call and tearDown
 * unsubscribes; each RxBus step clears the list first, so awaitRx sees only that call's answer.
 * The test builds an SfMain from the first seeded property, building and room, computes it, loads
 * it back by the id at the end of the result address, then changes the price and saves. After each
 * step it checks the record held by the StandIn server.
 */
package com.belrario.banking.sfjsq.api;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.api.RxEvent.SfjsqEvent;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.event.ResultEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.rx.RxBus;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The tax calculator's jobs (SfJsqBaseActivity, ModifySfjsqActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JsqApiTest {

    private Context context;
    /**
     * The signed-in worker's id, compared with syr after compute and with gxr after update.
     */
    private String workerId;
    /**
     * Filled by the subscription made in setUp; awaitRx reads its first entry.
     */
    private final List<SfjsqEvent> rxEvents = new ArrayList<>();
    /**
     * Held so tearDown can unsubscribe, ending delivery into this test's list.
     */
    private Subscription subscription;

    @Before
    public void setUp() {
        StandIn.server();
        context = RuntimeEnvironment.getApplication();
        Seed.signIn(context, "100231");
        workerId = UserPreferenceUtils.getInstance(context).getWorkerId();
        // ModifySfjsqActivity.bindRxBus
        subscription = RxBus.getDefault().doSubscribe(SfjsqEvent.class, e -> rxEvents.add(e), t -> {
            // An error on the bus fails the test instead of going unnoticed.
            throw new AssertionError(t);
        });
    }

    @After
    public void tearDown() {
        subscription.unsubscribe();
    }

    /** The first RxBus event since the last clear; it must carry the tag. */
    private SfjsqEvent awaitRx(String tag) {
        // Waits only for something to arrive; the tag check below then makes a wrong first event
        // fail.
        StandIn.waitFor(() -> !rxEvents.isEmpty());
        SfjsqEvent event = rxEvents.get(0);
        assertEquals(tag, event.TAG);
        return event;
    }

    /**
     * Builds a person with fe "100" and hj 1; rylx, jtwyzz and fcznx come from the caller, and
     * fcznx may be null.
     */
    private static SfMain.SfPeopleListEntity person(String rylx, String jtwyzz, String fcznx) {
        SfMain.SfPeopleListEntity p = new SfMain.SfPeopleListEntity();
        p.setRylx(rylx);
        p.setFe("100");
        p.setHj(1);
        p.setJtwyzz(jtwyzz);
        p.setFcznx(fcznx);
        return p;
    }

    @Test
    public void taxComputeThenLoadThenUpdate() {
        // SfJsqBaseActivity.initData + its steps, with the first seed property, building and room.
        JSONObject lp = Seed.list("properties").get(0);
        JSONObject dg = Seed.list("buildings").get(0);
        JSONObject fh = Seed.list("rooms").get(0);
        SfMain sf = new SfMain();
        // Worker id and name come from the preferences that Seed.signIn filled.
        sf.setSyr(UserPreferenceUtils.getInstance(context).getWorkerId());
        sf.setSyrmc(UserPreferenceUtils.getInstance(context).getWorkerName());
        sf.setSyrlx("3");
        sf.setLy("4");
        sf.setJslx("1");
        sf.setCsmc(lp.getString("cityName"));
        sf.setLpid(lp.getString("id"));
        sf.setLpmc(lp.getString("name"));
        sf.setCqmc(lp.getString("areaName"));
        sf.setRjl(lp.getString("cubageRate"));
        sf.setDgid(dg.getString("id"));
        sf.setDgmc(dg.getString("name"));
        sf.setFhid(fh.getString("fhId"));
        sf.setFhmc(fh.getString("fhName"));
        sf.setTnmj(fh.getString("indoorArea"));
        sf.setJzmj(fh.getString("buildArea"));
        sf.setWylx("1");
        sf.setTdyt(2);
        sf.setZrfs("1");
        sf.setCjj("620");
        // yfczj comes from the room's nested houseLibrary object, not from the room's own fields.
        sf.setYfczj(fh.getJSONObject("houseLibrary").getString("yfczj"));
        sf.setLxSeller("1");
        sf.setCqrs("1");
        sf.setLxBuyer("1");
        sf.setGmrs("1");
        sf.setFkfsBuyer("1");
        // SfJsqBaseActivity.getData attaches the people when it sends.
        List<SfMain.SfPeopleListEntity> people = Arrays.asList(person("2", "0", "4"), person("1", "1", null));
        sf.setSfPeopleList(people);

        // Made before compute so its ResultEvent can be awaited.
        StandIn.Events events = new StandIn.Events();
        JsqApi.compute(context, sf);
        ResultEvent computed = events.await(ResultEvent.class);
        assertTrue(computed.responseMsg, computed.success);
        // The screen opens data as it is: the absolute address of the result page, ending in the id.
        assertTrue(computed.data, computed.data.startsWith(HttpUtil.BASE_DEAL_URL + "/"));
        // The id is read as the last path segment, the same way the screens read it.
        String id = Uri.parse(computed.data).getLastPathSegment();
        JSONObject stored = StandIn.server().sfMain(id);
        assertEquals("620", stored.getString("cjj"));
        assertEquals(workerId, stored.getString("syr"));
        // Both people must be stored with the record.
        assertEquals(people.size(), stored.getJSONArray("sfPeopleList").size());
        // A stored result object shows the server attached a result, not only the input.
        assertNotNull(stored.getJSONObject("result"));

        // ModifySfjsqActivity.initData: load by id (answer on RxBus).
        Map map = new HashMap<>();
        map.put("id", id);
        // Cleared just before the call so no earlier event can be taken as this answer.
        rxEvents.clear();
        GuideApi.querySfMainById(context, map);
        SfjsqEvent loaded = awaitRx("querySfMainById");
        assertTrue(loaded.isSuccess);
        SfMain bean = loaded.mSfMain;
        assertEquals(id, bean.getId());
        assertEquals(sf.getCjj(), bean.getCjj());
        assertEquals(sf.getFhmc(), bean.getFhmc());
        // The first person's fcznx of "4" survives the round trip in first place.
        assertEquals("4", bean.getSfPeopleList().get(0).getFcznx());

        // ModifySfjsqActivity.commit: a new price, stamped with the editing worker.
        bean.setCjj("600");
        // The people list is set back to the two sent at compute time before the bean is
        // serialised.
        bean.setSfPeopleList(people);
        bean.setGxr(UserPreferenceUtils.getInstance(context).getWorkerId());
        bean.setGxrmc(UserPreferenceUtils.getInstance(context).getWorkerName());
        map = new HashMap<>();
        // The whole bean goes as one JSON string under the data key.
        map.put("data", JSON.toJSONString(bean));
        rxEvents.clear();
        GuideApi.updateSfDetail(context, map);
        SfjsqEvent updated = awaitRx("updateSfDetail");
        assertTrue(updated.isSuccess);
        // The update answers with the same result address as compute, so the record keeps its id.
        assertEquals(computed.data, updated.data);
        JSONObject changed = StandIn.server().sfMain(id);
        assertEquals("600", changed.getString("cjj"));
        assertEquals(workerId, changed.getString("gxr"));
        // After the price changes from 620 to 600 the result must differ, so the update recomputed
        // it rather than keeping the old one.
        assertNotEquals(stored.getJSONObject("result"), changed.getJSONObject("result"));
    }
}
