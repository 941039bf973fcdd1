/*
 * Calls GuideApi's request methods directly, with no screen, against the StandIn server, signed in
 * as worker 100231, and checks each reply event against the Seed data. Each test builds the
 * parameter map or entity that a screen would send, makes a StandIn.Events, makes the call, and
 * awaits the matching event class. It then compares ids, fields and their order with the seed
 * lists. The last two tests chain calls: an add returns a data path whose id query parameter feeds
 * the load by id. In the final test, the loaded entity is then changed and sent back through the
 * update.
 */
package com.belrario.banking.guide.api;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.entity.CustomerEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.DgEntity;
import com.belrario.banking.guide.entity.FhEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.entity.SearchGuideInfoRequest;
import com.belrario.banking.guide.event.CustomerInfoEvent;
import com.belrario.banking.guide.event.DgListEvent;
import com.belrario.banking.guide.event.FhListEvent;
import com.belrario.banking.guide.event.GuiInfoEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.utils.HttpUtil;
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
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The deal guide screens' jobs (SelectLpFragment, BuildingListActivity, AddBuyerInfoFragment,
 * AddBaseActivity, ModifyGuideActivity) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideApiTest {

    private Context context;
    /**
     * Signed-in worker's id. The customer search sends it, and the stored guides are checked
     * against it.
     */
    private String workerId;

    @Before
    public void setUp() {
        // Called before sign-in so the server is up before any request.
        StandIn.server();
        context = RuntimeEnvironment.getApplication();
        Seed.signIn(context, "100231");
        // Read from UserPreferenceUtils after sign-in; the guide test also stamps this same source
        // onto the entity.
        workerId = UserPreferenceUtils.getInstance(context).getWorkerId();
    }

    /** Ids of the seed list entries whose field equals value. */
    private static List<String> seedIds(String list, String field, String value) {
        // Keeps seed order, because callers compare the result with list equality and so also
        // check the server's order. value.equals puts value first, so an entry whose field is null
        // just does not match; value itself must not be null.
        List<String> ids = new ArrayList<>();
        for (JSONObject o : Seed.list(list)) {
            if (value.equals(o.getString(field))) {
                ids.add(o.getString("id"));
            }
        }
        return ids;
    }

    @Test
    public void propertySearchByCity() {
        // The first seed property's city is the search text.
        String city = Seed.list("properties").get(0).getString("cityName");
        Map<String, String> params = new HashMap<>();
        // The search text goes under the key "context".
        params.put("context", city);
        StandIn.Events events = new StandIn.Events();
        GuideApi.queryDicInfoByContex(context, params);
        // Waits for the LpListEvent that this call produces.
        LpListEvent event = events.await(LpListEvent.class);

        assertTrue(event.success);
        List<String> ids = new ArrayList<>();
        for (LpNameEntity lp : event.list) {
            // Each returned property must be in the searched city.
            assertEquals(city, lp.getCityName());
            ids.add(lp.getId());
        }
        // Same ids as the seed entries of that city, in the same order.
        assertEquals(seedIds("properties", "cityName", city), ids);
    }

    @Test
    public void buildingsOfAProperty() {
        // The first seed property's id selects its buildings.
        String comId = Seed.list("properties").get(0).getString("id");
        Map<String, String> map = new HashMap<>();
        map.put("comId", comId);
        StandIn.Events events = new StandIn.Events();
        GuideApi.queryDgInfoByComId(context, map);
        DgListEvent event = events.await(DgListEvent.class);

        assertTrue(event.success);
        List<String> ids = new ArrayList<>();
        for (DgEntity dg : event.list) {
            ids.add(dg.getId());
        }
        // The building ids must equal the seed buildings with that comId, in seed order.
        assertEquals(seedIds("buildings", "comId", comId), ids);
    }

    @Test
    public void roomsOfABuilding() {
        // The first seed building's id selects its rooms.
        String dgId = Seed.list("buildings").get(0).getString("id");
        Map<String, String> map = new HashMap<>();
        map.put("dgId", dgId);
        StandIn.Events events = new StandIn.Events();
        GuideApi.queryFhInfoByDgId(context, map);
        FhListEvent event = events.await(FhListEvent.class);

        // The seed rooms of that building, kept in seed order so they can be compared with the
        // reply by index.
        List<JSONObject> seed = new ArrayList<>();
        for (JSONObject r : Seed.list("rooms")) {
            if (dgId.equals(r.getString("dgId"))) {
                seed.add(r);
            }
        }
        assertTrue(event.success);
        // Counts match first, so the loop below never reads past the end of event.list.
        assertEquals(seed.size(), event.list.size());
        for (int i = 0; i < seed.size(); i++) {
            FhEntity fh = event.list.get(i);
            assertEquals(seed.get(i).getString("fhId"), fh.getFhId());
            assertEquals(seed.get(i).getString("fhName"), fh.getFhName());
            assertEquals(seed.get(i).getString("buildArea"), fh.getBuildArea());
            // The nested houseLibrary yfczj must arrive in the room's entity too.
            assertEquals(seed.get(i).getJSONObject("houseLibrary").getString("yfczj"), fh.getHouseLibrary().getYfczj());
        }
    }

    @Test
    public void customersOfTheWorkerByKeyword() {
        // The first seed customer's surName is the keyword.
        String keyWord = Seed.list("customers").get(0).getString("surName");
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        params.put("workerId", workerId);
        StandIn.Events events = new StandIn.Events();
        GuideApi.getCustomerInfo(context, params);
        CustomerInfoEvent event = events.await(CustomerInfoEvent.class);

        // Repeats the server's filter over the seed: customers of this worker whose name, surName,
        // phoneNumber or customerId contains the keyword, in seed order.
        List<String> expected = new ArrayList<>();
        for (JSONObject c : Seed.list("customers")) {
            if (workerId.equals(c.getString("csRefWorkerId")) && (c.getString("name").contains(keyWord)
                    || c.getString("surName").contains(keyWord) || c.getString("phoneNumber").contains(keyWord)
                    || c.getString("customerId").contains(keyWord))) {
                expected.add(c.getString("id"));
            }
        }
        assertTrue(event.success);
        // A non-empty expectation keeps the final comparison from passing on two empty lists.
        assertFalse(expected.isEmpty());
        List<String> ids = new ArrayList<>();
        for (CustomerEntity c : event.list) {
            // Each returned customer must belong to the signed-in worker.
            assertEquals(workerId, c.getCsRefWorkerId());
            ids.add(c.getId());
        }
        assertEquals(expected, ids);
    }

    @Test
    public void rateOfTheCityAndHouseCount() {
        // ModifyGuideActivity.getRate. (AddBuyerInfoFragment sends the city under the key "cityName=",
        // which the server does not read, so it always gets the default rates.)
        String city = Seed.list("properties").get(0).getString("cityName");
        Map<String, Object> params = new HashMap<>();
        // The house count is sent as the String "2". It is also the key of the nested rate entry
        // read below.
        params.put("yyfwts", "" + 2);
        params.put("cityName", city);
        StandIn.Events events = new StandIn.Events();
        GuideApi.getRate(context, params);
        RateEvent event = events.await(RateEvent.class);

        // Expected rates come from rates → city → "2" in the seed root.
        JSONObject rate = Seed.root().getJSONObject("rates").getJSONObject(city).getJSONObject("2");
        assertTrue(event.success);
        assertEquals(rate.getString("gjjdkll"), event.gjjdkll);
        assertEquals(rate.getString("sydkll"), event.sydkll);
    }

    @Test
    public void aQuoteOrBackslashInANameLoadsAsSaved() {
        // Serializing and parsing again gives a deep copy, so the seed list object itself is not
        // changed.
        JSONObject seed = JSON.parseObject(Seed.list("guides").get(0).toJSONString());
        // Ids are removed from the guide, its seller group and its buyer group, so the add stores
        // a new guide.
        seed.remove("id");
        seed.getJSONArray("dealInfoSellers").getJSONObject(0).remove("id");
        // fluentRemove and fluentPut return the object, so the id is dropped and the name set in
        // one chain. The name holds a double quote and a backslash.
        seed.getJSONArray("dealInfoBuys").getJSONObject(0).fluentRemove("id").fluentPut("khXm", "王\"小\\明");
        StandIn.Events events = new StandIn.Events();
        // Parsed into a DealGuideInfoEntity, the type the screens pass to addDealGuideInfo.
        GuideApi.addDealGuideInfo(context, JSON.parseObject(seed.toJSONString(), DealGuideInfoEntity.class));
        DealBaseEvent added = events.await(DealBaseEvent.class);
        // The server message is the failure text.
        assertTrue(added.responseMsg, added.success);

        SearchGuideInfoRequest request = new SearchGuideInfoRequest();
        // data is a path relative to BASE_DEAL_URL; the new guide's id is its id query parameter.
        request.setDealId(Uri.parse(HttpUtil.BASE_DEAL_URL + added.data).getQueryParameter("id"));
        events = new StandIn.Events();
        GuideApi.queryDealGuideInfoById(context, request);
        GuiInfoEvent loaded = events.await(GuiInfoEvent.class);
        assertTrue(loaded.responseMsg, loaded.success);
        // The name must come back with both the quote and the backslash intact.
        assertEquals("王\"小\\明", loaded.bean.getDealInfoBuys().get(0).getKhXm());
    }

    @Test
    public void guideAddThenLoadThenUpdate() {
        // AddBaseActivity + its three steps, with the first seed property, building and room.
        JSONObject lp = Seed.list("properties").get(0);
        JSONObject dg = Seed.list("buildings").get(0);
        JSONObject fh = Seed.list("rooms").get(0);
        // Fields are filled from the first seed property, building and room. Coded fields get
        // fixed values.
        DealGuideInfoEntity guide = new DealGuideInfoEntity();
        guide.setInsertWorkerId(UserPreferenceUtils.getInstance(context).getWorkerId());
        guide.setInsertWorkerName(UserPreferenceUtils.getInstance(context).getWorkerName());
        guide.setCityId(lp.getString("city"));
        guide.setCityName(lp.getString("cityName"));
        guide.setLpId(lp.getString("id"));
        guide.setLpName(lp.getString("name"));
        guide.setCqmc(lp.getString("areaName"));
        guide.setRjl(lp.getString("cubageRate"));
        guide.setDgId(dg.getString("id"));
        guide.setDgName(dg.getString("name"));
        guide.setFhId(fh.getString("fhId"));
        guide.setFhName(fh.getString("fhName"));
        guide.setTnmj(fh.getString("indoorArea"));
        guide.setJzmj(fh.getString("buildArea"));
        guide.setWylx(1);
        guide.setTdyt(2);
        guide.setZrfs(1);
        guide.setCjj("520");
        guide.setYfczj(fh.getJSONObject("houseLibrary").getString("yfczj"));
        // One seller group of type 1 with a single owner row.
        DealGuideInfoEntity.DealInfoSellersEntity seller = new DealGuideInfoEntity.DealInfoSellersEntity();
        seller.setSellerLx(1);
        DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity owner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
        owner.setFe("100");
        owner.setHj(1);
        owner.setHyzk("1");
        owner.setMfjtwyzz("1");
        owner.setFcznx("5");
        seller.setSellerJsons(Collections.singletonList(owner));
        guide.setDealInfoSellers(Collections.singletonList(seller));
        // One buyer group of type 1, buyFkfs 1, with a single person row.
        DealGuideInfoEntity.DealInfoBuysEntity buyer = new DealGuideInfoEntity.DealInfoBuysEntity();
        buyer.setBuyLx(1);
        buyer.setBuyFkfs(1);
        DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity person = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        person.setFe("100");
        person.setHj(1);
        person.setHyzk("1");
        person.setMfjtwyzz("1");
        buyer.setBuyJsons(Collections.singletonList(person));
        guide.setDealInfoBuys(Collections.singletonList(buyer));

        StandIn.Events events = new StandIn.Events();
        GuideApi.addDealGuideInfo(context, guide);
        DealBaseEvent added = events.await(DealBaseEvent.class);
        // The server message is the failure text.
        assertTrue(added.responseMsg, added.success);
        // The screen opens BASE_DEAL_URL + data: the guide's page, which names its id.
        String id = Uri.parse(HttpUtil.BASE_DEAL_URL + added.data).getQueryParameter("id");
        // The server's stored copy is checked directly, not only through the API.
        JSONObject stored = StandIn.server().guide(id);
        assertEquals(lp.getString("name"), stored.getString("lpName"));
        assertEquals(fh.getString("fhId"), stored.getString("fhId"));
        assertEquals(workerId, stored.getString("insertWorkerId"));

        // ModifyGuideActivity.onCreate: load by id.
        SearchGuideInfoRequest request = new SearchGuideInfoRequest();
        request.setDealId(id);
        events = new StandIn.Events();
        GuideApi.queryDealGuideInfoById(context, request);
        GuiInfoEvent loaded = events.await(GuiInfoEvent.class);
        assertTrue(loaded.responseMsg, loaded.success);
        // The loaded entity is reused below as the body of the update.
        DealGuideInfoEntity bean = loaded.bean;
        assertEquals(id, bean.getId());
        assertEquals(guide.getLpName(), bean.getLpName());
        assertEquals(guide.getCjj(), bean.getCjj());
        // fcznx "5" must round-trip through the nested seller lists.
        assertEquals("5", bean.getDealInfoSellers().get(0).getSellerJsons().get(0).getFcznx());
        assertEquals("100", bean.getDealInfoBuys().get(0).getBuyJsons().get(0).getFe());

        // ModifyGuideActivity.commit: a new price, stamped with the editing worker.
        bean.setCjj("498");
        bean.setUpdateWorkerId(UserPreferenceUtils.getInstance(context).getWorkerId());
        bean.setUpdateWorkerName(UserPreferenceUtils.getInstance(context).getWorkerName());
        events = new StandIn.Events();
        GuideApi.updateDealGuideInfoById(context, bean);
        DealBaseEvent updated = events.await(DealBaseEvent.class);
        assertTrue(updated.responseMsg, updated.success);
        // The update returns the same data as the add, so both lead to the same guide page.
        assertEquals(added.data, updated.data);
        JSONObject changed = StandIn.server().guide(id);
        assertEquals("498", changed.getString("cjj"));
        assertEquals(workerId, changed.getString("updateWorkerId"));
        // The dealGuideDh given at the add is kept through the update.
        assertEquals(stored.getString("dealGuideDh"), changed.getString("dealGuideDh"));
    }
}
