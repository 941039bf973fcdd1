/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Deal list, task nodes and the worker's to-do tasks (/jjscj/app/...).
 */
final class DealHandlers {

    private final Store store;

    DealHandlers(Store store) {
        this.store = store;
    }

    /**
     * /jjscj/app/queryCjMainInfos, data = DealLisRequest. Filters: workerId (owner), jyzt (-1 = any),
     * taskKey (current node), taskStatus (state of the current node, "0"/"1"), dateS/dateE on cjrq
     * (whole days, GMT+8), keyWord (gzdh, wymc, yzxm, khxm, node name). sortCol 1 = cjrq, 2 = cjj,
     * 3 = node order; sortType 1 = descending, 2 = ascending; default cjrq descending.
     */
    void dealList(Call c) throws IOException {
        JSONObject q = c.jsonParam("data");
        String workerId = first(q.getString("workerId"), c.header("OpId"));
        if (workerId == null) {
            throw new Call.Fail("1003", "workerId不能为空");
        }
        int page = q.getIntValue("currPage") > 0 ? q.getIntValue("currPage") : 1;
        int size = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : 10;
        Integer jyzt = q.getInteger("jyzt");
        String taskKey = noFilter(q.getString("taskKey"));
        String taskStatus = noFilter(q.getString("taskStatus"));
        Long from = day(q.getString("dateS"));
        Long to = day(q.getString("dateE"));
        String kw = noFilter(q.getString("keyWord"));

        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject d : store.deals) {
            long cjrq = d.getLongValue("cjrq");
            if (!workerId.equals(d.getString("workerId"))
                    || (jyzt != null && jyzt != -1 && jyzt != d.getIntValue("jyzt"))
                    || (taskKey != null && !taskKey.equals(d.getString("currTaskKey")))
                    || (taskStatus != null && !taskStatus.equals(d.getString("taskStatus")))
                    || (from != null && cjrq < from)
                    || (to != null && cjrq >= to + 86400000L)) {
                continue;
            }
            if (kw != null && !contains(kw, d.getString("gzdh"), d.getString("wymc"), d.getString("yzxm"),
                    d.getString("khxm"), store.taskName(d.getString("currTaskKey")))) {
                continue;
            }
            hits.add(d);
        }
        final String col = q.getString("sortCol") == null ? "1" : q.getString("sortCol");
        final boolean asc = "2".equals(q.getString("sortType"));
        Collections.sort(hits, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int r;
                if ("2".equals(col)) {
                    r = Double.compare(a.getDoubleValue("cjj"), b.getDoubleValue("cjj"));
                } else if ("3".equals(col)) {
                    r = Integer.compare(store.taskIndex(a.getString("currTaskKey")), store.taskIndex(b.getString("currTaskKey")));
                } else {
                    r = Long.compare(a.getLongValue("cjrq"), b.getLongValue("cjrq"));
                }
                if (r == 0) {
                    r = a.getString("id").compareTo(b.getString("id"));
                }
                return asc ? r : -r;
            }
        });
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(dealInfo(hits.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("pages", (hits.size() + size - 1) / size);
        data.put("total", hits.size());
        data.put("currPage", page);
        data.put("pageSize", size);
        data.put("list", list);
        c.ok(data);
    }

    /** A stored deal in DealInfo's shape (plus its filter fields, which DealInfo ignores). */
    JSONObject dealInfo(JSONObject d) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "gzdh", "wymc", "yzxm", "khxm", "cjj"}) {
            o.put(k, d.getString(k));
        }
        o.put("currYwjd", store.taskName(d.getString("currTaskKey")));
        o.put("cjrq", d.getLongValue("cjrq"));
        o.put("cjlx", d.getString("cjlx"));
        o.put("jyzt", d.getIntValue("jyzt"));
        o.put("taskKey", d.getString("currTaskKey"));
        o.put("taskStatus", d.getString("taskStatus"));
        return o;
    }

    /** GET /jjscj/app/getAllTask: data is a JSON string of {"key":"name",...} in process order. */
    void allTasks(Call c) throws IOException {
        StringBuilder sb = new StringBuilder("{");
        for (JSONObject n : store.taskNodes) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('"').append(n.getString("key")).append("\":\"").append(n.getString("name")).append('"');
        }
        c.ok(sb.append('}').toString());
    }

    /** /jjscj/app/queryMyTaskList: assignee, optional ywjd (node key) and keyWord; newest first. */
    void myTasks(Call c) throws IOException {
        String assignee = c.require("assignee");
        String ywjd = noFilter(c.param("ywjd"));
        String kw = c.param("keyWord");
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject t : store.tasks) {
            if (!assignee.equals(t.getString("assignee")) || (ywjd != null && !ywjd.equals(t.getString("taskKey")))) {
                continue;
            }
            if (kw != null && !contains(kw, t.getString("title"), t.getString("titleStr"), t.getString("shortFlowName"),
                    t.getString("sqId"), store.taskName(t.getString("taskKey")))) {
                continue;
            }
            hits.add(t);
        }
        Collections.sort(hits, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime"));
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject t : hits) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "processId", "processDefinitionId", "title", "assignee", "taskKey",
                    "shortFlowName", "sqId", "state", "titleStr"}) {
                o.put(k, t.getString(k));
            }
            o.put("taskName", store.taskName(t.getString("taskKey")));
            o.put("createTime", t.getLongValue("createTime"));
            o.put("url", "/jjscj/task/handle?taskId=" + t.getString("id"));
            list.add(o);
        }
        c.ok(list);
    }

    static String first(String a, String b) {
        if (a != null && !a.trim().isEmpty()) {
            return a.trim();
        }
        return b == null || b.trim().isEmpty() ? null : b.trim();
    }

    /** null for absent, blank or "-1" (the app's "不限"). */
    static String noFilter(String v) {
        return v == null || v.trim().isEmpty() || "-1".equals(v.trim()) ? null : v.trim();
    }

    static boolean contains(String kw, String... fields) {
        for (String f : fields) {
            if (f != null && f.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /** Start of a yyyy-MM-dd day in GMT+8, or null when blank. */
    private static Long day(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(Store.ZONE);
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime();
        } catch (ParseException e) {
            throw new Call.Fail("1004", "日期格式应为yyyy-MM-dd: " + s);
        }
    }
}
