/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * The /jjstax/app/... calls: property, building and room search, customers, loan rates, deal
 * guides and tax records.
 */
final class TaxHandlers {

    private final Store store;

    TaxHandlers(Store store) {
        this.store = store;
    }

    /** queryDicInfoByContext: properties whose name, district or city holds context (all if blank). */
    void properties(Call c) throws IOException {
        String ctx = c.param("context");
        JSONArray out = new JSONArray();
        for (JSONObject p : store.properties) {
            if (ctx == null || DealHandlers.contains(ctx, p.getString("name"), p.getString("areaName"), p.getString("cityName"))) {
                out.add(Store.copy(p));
            }
        }
        c.ok(out);
    }

    /** queryDgInfoByContext: buildings of property comId, name holding keyword. */
    void buildings(Call c) throws IOException {
        String comId = c.require("comId");
        String kw = c.param("keyword");
        JSONArray out = new JSONArray();
        for (JSONObject b : store.buildings) {
            if (comId.equals(b.getString("comId")) && (kw == null || b.getString("name").contains(kw))) {
                out.add(new JSONObject(true).fluentPut("id", b.getString("id")).fluentPut("name", b.getString("name")));
            }
        }
        c.ok(out);
    }

    /** queryFhInfoByContext: rooms of building dgId, name holding keyword. */
    void rooms(Call c) throws IOException {
        String dgId = c.require("dgId");
        String kw = c.param("keyword");
        JSONArray out = new JSONArray();
        for (JSONObject r : store.rooms) {
            if (dgId.equals(r.getString("dgId")) && (kw == null || r.getString("name").contains(kw))) {
                JSONObject o = Store.copy(r);
                o.remove("dgId");
                out.add(o);
            }
        }
        c.ok(out);
    }

    /** getCustomerInfo: the worker's customers matching keyWord (full name, phone, number). */
    void customers(Call c) throws IOException {
        String workerId = c.require("workerId");
        String kw = c.param("keyWord");
        JSONArray out = new JSONArray();
        for (JSONObject p : store.customers) {
            if (workerId.equals(p.getString("csRefWorkerId")) && (kw == null || DealHandlers.contains(kw,
                    p.getString("surName") + p.getString("name"), p.getString("phoneNumber"), p.getString("customerId")))) {
                out.add(Store.copy(p));
            }
        }
        c.ok(out);
    }

    /** getRate: base rates by house count class yyfwts (1/2/3) and cityName (else "default"). */
    void rate(Call c) throws IOException {
        String yyfwts = c.require("yyfwts");
        String city = c.param("cityName");
        JSONObject table = city != null && store.rates.containsKey(city) ? store.rates.getJSONObject(city) : store.rates.getJSONObject("default");
        JSONObject r = table.getJSONObject(yyfwts);
        if (r == null) {
            throw new Call.Fail("2101", "yyfwts只能是1、2或3");
        }
        JSONObject o = new JSONObject(true);
        o.put("gjjdkll", r.getString("gjjdkll"));
        o.put("sydkll", r.getString("sydkll"));
        o.put("cityName", city != null && store.rates.containsKey(city) ? city : "default");
        o.put("yyfwts", yyfwts);
        c.ok(o);
    }

    // ------------------------------------------------------------------ deal guides

    static String guidePage(String id) {
        return "/jjstax/deal/guideDetail?id=" + id;
    }

    /** addDealGuideInfo: store with a new id; reply the relative path of its page. */
    void addGuide(Call c) throws IOException {
        JSONObject g = c.jsonParam("data");
        if (DealHandlers.first(g.getString("insertWorkerId"), c.header("OpId")) == null) {
            throw new Call.Fail("2001", "缺少录入人insertWorkerId");
        }
        String id = store.nextGuideId();
        g.put("id", id);
        g.put("insertWorkerId", DealHandlers.first(g.getString("insertWorkerId"), c.header("OpId")));
        g.put("dealGuideDh", "ZY" + Store.today() + String.format("%03d", Integer.parseInt(id) % 1000));
        g.put("insertTime", Store.now());
        if (g.getString("guideName") == null) {
            g.put("guideName", join(g.getString("lpName"), g.getString("dgName"), g.getString("fhName")));
        }
        numberParties(g, id);
        store.guides.add(g);
        c.ok(guidePage(id));
    }

    /** queryDealGuideInfoById, data = {"dealId": id}. Nested parts go as real JSON (replaceData leaves them). */
    void queryGuide(Call c) throws IOException {
        String id = c.jsonParam("data").getString("dealId");
        JSONObject g = Store.find(store.guides, "id", id);
        if (g == null) {
            throw new Call.Fail("2002", "成交指引不存在: " + id);
        }
        c.ok(Store.copy(g));
    }

    /** updateDealGuideInfoById: replace the stored guide (keeping who/when it was added). */
    void updateGuide(Call c) throws IOException {
        JSONObject g = c.jsonParam("data");
        String id = g.getString("id");
        int at = Store.indexOf(store.guides, "id", id);
        if (at < 0) {
            throw new Call.Fail("2002", "成交指引不存在: " + id);
        }
        JSONObject old = store.guides.get(at);
        for (String k : new String[]{"insertWorkerId", "insertWorkerName", "insertTime", "dealGuideDh", "guideName"}) {
            if (g.get(k) == null) {
                g.put(k, old.get(k));
            }
        }
        g.put("updateTime", Store.now());
        numberParties(g, id);
        store.guides.set(at, g);
        c.ok(guidePage(id));
    }

    private void numberParties(JSONObject g, String guideId) {
        for (String k : new String[]{"dealInfoSellers", "dealInfoBuys"}) {
            JSONArray arr = g.getJSONArray(k);
            if (arr == null) {
                continue;
            }
            for (int i = 0; i < arr.size(); i++) {
                JSONObject p = arr.getJSONObject(i);
                if (p.getString("id") == null) {
                    p.put("id", store.nextPartyId());
                }
                p.put("dealInfoId", guideId);
            }
        }
    }

    static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ tax records

    static String sfPage(String base, String id) {
        return base + "/jjstax/app/sfdetail/1/" + id;
    }

    /** computeDetail, data = SfMain: compute, store, reply the absolute URL of the result page. */
    void compute(Call c) throws IOException {
        JSONObject sf = c.jsonParam("data");
        String owner = DealHandlers.first(sf.getString("syr"), c.header("OpId"));
        if (owner == null) {
            throw new Call.Fail("3004", "缺少使用人syr");
        }
        sf.put("syr", owner);
        JSONObject result = TaxCalculator.compute(sf, store.taxRules);
        String id = store.nextSfId();
        sf.put("id", id);
        sf.put("insertTime", Store.now());
        sf.put("result", result);
        store.sfMains.add(sf);
        c.ok(sfPage(c.base, id));
    }

    /** querySfMainById: the stored SfMain without its computed result. */
    void querySf(Call c) throws IOException {
        String id = c.require("id");
        JSONObject s = Store.find(store.sfMains, "id", id);
        if (s == null) {
            throw new Call.Fail("3005", "税费记录不存在: " + id);
        }
        JSONObject o = Store.copy(s);
        o.remove("result");
        c.ok(o);
    }

    /** updateSfDetail, data = SfMain with id: recompute, replace, reply the absolute URL. */
    void updateSf(Call c) throws IOException {
        JSONObject sf = c.jsonParam("data");
        String id = sf.getString("id");
        int at = Store.indexOf(store.sfMains, "id", id);
        if (at < 0) {
            throw new Call.Fail("3005", "税费记录不存在: " + id);
        }
        JSONObject old = store.sfMains.get(at);
        for (String k : new String[]{"syr", "syrmc", "syrlx", "ly", "jslx", "insertTime"}) {
            if (sf.get(k) == null) {
                sf.put(k, old.get(k));
            }
        }
        sf.put("result", TaxCalculator.compute(sf, store.taxRules));
        sf.put("updateTime", Store.now());
        store.sfMains.set(at, sf);
        c.ok(sfPage(c.base, id));
    }

    /** A guide in SfMain's shape, so its page can show the same tax estimate. */
    static JSONObject guideAsSfMain(JSONObject g) {
        JSONObject sf = new JSONObject();
        sf.put("csmc", g.getString("cityName"));
        for (String k : new String[]{"jzmj", "cjj", "ghdj", "pgdj", "yfczj"}) {
            sf.put(k, g.getString(k));
        }
        sf.put("wylx", g.getString("wylx"));
        JSONArray people = new JSONArray();
        JSONArray sellers = g.getJSONArray("dealInfoSellers");
        if (sellers != null && !sellers.isEmpty()) {
            sf.put("lxSeller", sellers.getJSONObject(0).getString("sellerLx"));
            for (int i = 0; i < sellers.size(); i++) {
                addPeople(people, sellers.getJSONObject(i).getJSONArray("sellerJsons"), "2");
            }
        }
        JSONArray buys = g.getJSONArray("dealInfoBuys");
        if (buys != null && !buys.isEmpty()) {
            JSONObject b = buys.getJSONObject(0);
            sf.put("lxBuyer", b.getString("buyLx"));
            sf.put("sydkjeBuyer", b.getString("buyMfsydk"));
            sf.put("gjjdkjeBuyer", b.getString("buyMfgjjdk"));
            sf.put("yearRateSydk", b.getString("yearRateSydk"));
            sf.put("yearRateGjjdk", b.getString("yearRateGjjdk"));
            sf.put("dknxBuyer", b.getString("buyDknx"));
            sf.put("yghkfsBuyer", b.getString("buyYghkfs"));
            for (int i = 0; i < buys.size(); i++) {
                addPeople(people, buys.getJSONObject(i).getJSONArray("buyJsons"), "1");
            }
        }
        sf.put("sfPeopleList", people);
        return sf;
    }

    private static void addPeople(JSONArray into, JSONArray persons, String rylx) {
        if (persons == null) {
            return;
        }
        for (int i = 0; i < persons.size(); i++) {
            JSONObject p = persons.getJSONObject(i);
            into.add(new JSONObject().fluentPut("rylx", rylx).fluentPut("fe", p.getString("fe")).fluentPut("hj", p.get("hj"))
                    .fluentPut("jtwyzz", p.getString("mfjtwyzz")).fluentPut("fcznx", p.getString("fcznx")));
        }
    }
}
