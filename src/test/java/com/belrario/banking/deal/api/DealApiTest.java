/*
 * Calls DealApi's list and task methods directly against the StandIn server and checks each reply,
 * which arrives as an EventBus event, against expectations built from the Seed data. Each test
 * makes a StandIn.Events collector before the call it watches and then awaits the event class that
 * call posts, so the reply cannot be missed or confused with an earlier one. setUp signs in and
 * reads the worker id back from UserPreferenceUtils, and every expected list is filtered by that
 * id. The down-server test stops the server and brings it back in a finally block.
 */
package com.belrario.banking.deal.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.deal.entity.BaseDictEntity;
import com.belrario.banking.deal.entity.DealInfo;
import com.belrario.banking.deal.entity.DealLisRequest;
import com.belrario.banking.deal.entity.GenDanEntity;
import com.belrario.banking.deal.entity.ResponseDealPage;
import com.belrario.banking.deal.event.DealAllTaskEvent;
import com.belrario.banking.deal.event.DealListEvent;
import com.belrario.banking.deal.event.GenDanTaskListEvent;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The deal screens' jobs (DealFragment, GenDanFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DealApiTest {

    /**
     * Application context from Robolectric, passed to sign-in and to every DealApi call.
     */
    private Context context;
    /**
     * The signed-in worker's id as stored by sign-in; every expected seed list is filtered by it,
     * so no id is written into the assertions.
     */
    private String workerId;

    @Before
    public void setUp() {
        // Brings the StandIn server up; the down-server test calls this again to restore it after
        // stop().
        StandIn.server();
        context = RuntimeEnvironment.getApplication();
        Seed.signIn(context, "100231");
        // Read only after Seed.signIn has run, so it reflects the account just signed in.
        workerId = UserPreferenceUtils.getInstance(context).getWorkerId();
    }

    /** The seed deals of the worker, by id. */
    private Map<String, JSONObject> myDeals() {
        // LinkedHashMap keeps seed order for iteration and still allows lookup by id.
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject d : Seed.list("deals")) {
            // workerId.equals rather than the reverse, so a deal without a workerId (getString
            // gives null) is skipped instead of throwing.
            if (workerId.equals(d.getString("workerId"))) {
                out.put(d.getString("id"), d);
            }
        }
        return out;
    }

    @Test
    public void dealListFirstPageThenFilteredAndSorted() {
        // DealFragment.initData: page 1 of 10, no filter (newest deal first).
        DealLisRequest request = new DealLisRequest();
        request.setCurrPage(1);
        request.setPageSize(10);
        request.setWorkerId(workerId);
        // Made before the request so the reply posted on the bus is collected even if it arrives
        // before await is called.
        StandIn.Events events = new StandIn.Events();
        // The third argument comes back as the event's isRefresh: false here, true for the
        // filtered reload below.
        DealApi.getDealList(context, request, false, false);
        DealListEvent page = events.await(DealListEvent.class);

        Map<String, JSONObject> mine = myDeals();
        List<JSONObject> newest = new ArrayList<>(mine.values());
        // Newest first by cjrq; Collections.sort is stable, so deals with equal cjrq keep seed
        // order.
        Collections.sort(newest, (a, b) -> Long.compare(b.getLongValue("cjrq"), a.getLongValue("cjrq")));
        assertTrue(page.success);
        assertFalse(page.isRefresh);
        // The page count is the ceiling of deals over ten: 22 deals give (22 + 9) / 10 = 3 pages,
        // exactly 20 give 2.
        assertEquals((mine.size() + 9) / 10, page.data.getPages());
        // Requires the worker to have at least ten deals, so page 1 is full.
        assertEquals(10, page.list.size());
        for (int i = 0; i < 10; i++) {
            DealInfo deal = page.list.get(i);
            assertEquals(newest.get(i).getString("id"), deal.getId());
            assertEquals(newest.get(i).getString("gzdh"), deal.getGzdh());
            assertEquals(newest.get(i).getLongValue("cjrq"), (long) deal.getCjrq());
        }

        // State "进行中" (jyzt 1), node status "未完成" ("0"), then sort by price (add_zp: col "2", type "1").
        request.setJyzt(1);
        request.setTaskStatus("0");
        request.setSortType("1");
        request.setSortCol("2");
        request.setCurrPage(1);
        // A fresh collector, so this await cannot return the first page's reply.
        events = new StandIn.Events();
        DealApi.getDealList(context, request, true, false);
        DealListEvent filtered = events.await(DealListEvent.class);

        int expected = 0;
        for (JSONObject d : mine.values()) {
            if (d.getIntValue("jyzt") == 1 && "0".equals(d.getString("taskStatus"))) {
                expected++;
            }
        }
        assertTrue(filtered.success);
        assertTrue(filtered.isRefresh);
        // The whole filtered set must come back in this one page of ten, which needs at most ten
        // matching deals in the seed.
        assertEquals(expected, filtered.list.size());
        // Starts at Double.MAX_VALUE so the first price always passes; each later cjj must be no
        // greater than the one before it, so prices never rise down the list.
        double last = Double.MAX_VALUE;
        for (DealInfo deal : filtered.list) {
            // Looking each reply up among the worker's own deals makes a deal of another worker
            // fail here, since get returns null.
            JSONObject seed = mine.get(deal.getId());
            assertEquals(1, seed.getIntValue("jyzt"));
            assertEquals("0", seed.getString("taskStatus"));
            assertTrue("price order", seed.getDoubleValue("cjj") <= last);
            last = seed.getDoubleValue("cjj");
        }
    }

    @Test
    public void allTasksKeepTheServerOrderAfterAnyEntry() {
        StandIn.Events events = new StandIn.Events();
        DealApi.getAllTask(context);
        DealAllTaskEvent event = events.await(DealAllTaskEvent.class);

        List<JSONObject> nodes = Seed.list("taskNodes");
        assertTrue(event.success);
        // One entry more than the seed nodes: key "-1" named "不限" comes first, then every node in
        // seed order.
        assertEquals(nodes.size() + 1, event.list.size());
        assertEquals("-1", event.list.get(0).getKey());
        assertEquals("不限", event.list.get(0).getName());
        for (int i = 0; i < nodes.size(); i++) {
            BaseDictEntity entry = event.list.get(i + 1);
            assertEquals(nodes.get(i).getString("key"), entry.getKey());
            assertEquals(nodes.get(i).getString("name"), entry.getName());
        }
    }

    @Test
    public void myTasksNewestFirst() {
        // GenDanFragment's first load: the worker's tasks, every node.
        Map params = new HashMap();
        params.put("assignee", workerId);
        StandIn.Events events = new StandIn.Events();
        DealApi.queryMyTaskList(context, params, false);
        GenDanTaskListEvent event = events.await(GenDanTaskListEvent.class);

        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject t : Seed.list("tasks")) {
            if (workerId.equals(t.getString("assignee"))) {
                mine.add(t);
            }
        }
        // Newest first by createTime; the stable sort keeps seed order among equal times.
        Collections.sort(mine, (a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        Map<String, String> nodeNames = new HashMap<>();
        for (JSONObject n : Seed.list("taskNodes")) {
            nodeNames.put(n.getString("key"), n.getString("name"));
        }
        assertTrue(event.success);
        assertFalse(event.isSearch);
        assertEquals(mine.size(), event.list.size());
        for (int i = 0; i < mine.size(); i++) {
            GenDanEntity task = event.list.get(i);
            assertEquals(mine.get(i).getString("id"), task.getId());
            assertEquals(mine.get(i).getLongValue("createTime"), task.getCreateTime());
            // taskName must be the name the node list gives to the task's taskKey.
            assertEquals(nodeNames.get(task.getTaskKey()), task.getTaskName());
            // The screen opens BASE_DEAL_URL + url + "&workerId=...".
            assertTrue(task.getUrl(), task.getUrl().startsWith("/") && task.getUrl().contains("?"));
        }
    }

    @Test
    public void dealListReportsTheErrorWhenTheServerIsDown() {
        DealLisRequest request = new DealLisRequest();
        request.setCurrPage(1);
        request.setPageSize(10);
        request.setWorkerId(workerId);
        // Stopped after the request is built, so only the call itself meets the down server.
        StandIn.stop();
        try {
            StandIn.Events events = new StandIn.Events();
            DealApi.getDealList(context, request, true, false);
            DealListEvent event = events.await(DealListEvent.class);
            assertFalse(event.success);
            assertEquals("请求服务器失败，请稍后再试", event.responseMsg);
            // On failure the event carries an empty list, not null.
            assertTrue(event.list.isEmpty());
        } finally {
            // In finally, so a failed assertion still leaves the server running for later tests.
            StandIn.server();
        }
    }

    @Test
    public void anEmptyReplyIsAFailure() {
        // An empty body gives a page whose isSuccess is false rather than an exception.
        ResponseDealPage r = DealApi.getResponsePage(context, "");
        assertFalse(r.isSuccess());
    }
}
