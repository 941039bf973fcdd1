/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The server's whole state, loaded from data.json at start and kept in memory. Callers hold the
 * store's monitor while they read or change it.
 */
final class Store {

    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    final List<JSONObject> workers;
    final List<JSONObject> taskNodes;
    final List<JSONObject> deals;
    final List<JSONObject> tasks;
    final List<JSONObject> properties;
    final List<JSONObject> buildings;
    final List<JSONObject> rooms;
    final List<JSONObject> customers;
    final List<JSONObject> guides;
    final List<JSONObject> sfMains;
    final List<JSONObject> videos;
    final List<JSONObject> feedback;
    final List<String> invites = new ArrayList<String>();
    final List<JSONObject> analytics = new ArrayList<JSONObject>();
    final List<JSONObject> authCodes = new ArrayList<JSONObject>();
    final List<JSONObject> agentStatus = new ArrayList<JSONObject>();
    final JSONObject app;
    final JSONObject rates;
    final JSONObject taxRules;

    private int guideSeq;
    private int partySeq;
    private int sfSeq;
    private int feedbackSeq;

    Store(JSONObject root) {
        workers = list(root, "workers");
        taskNodes = list(root, "taskNodes");
        deals = list(root, "deals");
        tasks = list(root, "tasks");
        properties = list(root, "properties");
        buildings = list(root, "buildings");
        rooms = list(root, "rooms");
        customers = list(root, "customers");
        guides = list(root, "guides");
        sfMains = list(root, "sfMains");
        videos = list(root, "videos");
        feedback = list(root, "feedback");
        for (Object o : root.getJSONArray("invites")) {
            invites.add(String.valueOf(o));
        }
        app = root.getJSONObject("app");
        rates = root.getJSONObject("rates");
        taxRules = root.getJSONObject("taxRules");
        for (JSONObject n : taskNodes) {
            String text = n.getString("key") + n.getString("name");
            if (text.matches(".*[,:{}\"].*")) {
                throw new IllegalStateException("task node key/name must not hold , : { } \": " + text);
            }
        }
        guideSeq = maxId(guides);
        sfSeq = maxId(sfMains);
        feedbackSeq = maxId(feedback);
        partySeq = 100;
        for (JSONObject s : sfMains) {
            s.put("result", TaxCalculator.compute(s, taxRules));
        }
    }

    static Store load() throws IOException {
        byte[] data = resource("/standin/server/data.json");
        if (data == null) {
            throw new IOException("standin/server/data.json is not on the class path");
        }
        return new Store(JSON.parseObject(new String(data, StandardCharsets.UTF_8), Feature.OrderedField));
    }

    /** The bytes of a class-path resource, or null when there is none. */
    static byte[] resource(String path) throws IOException {
        InputStream in = Store.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            return Call.readAll(in);
        } finally {
            in.close();
        }
    }

    private static List<JSONObject> list(JSONObject root, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray arr = root.getJSONArray(key);
        if (arr != null) {
            for (int i = 0; i < arr.size(); i++) {
                out.add(arr.getJSONObject(i));
            }
        }
        return out;
    }

    private static int maxId(List<JSONObject> list) {
        int max = 0;
        for (JSONObject o : list) {
            try {
                max = Math.max(max, Integer.parseInt(o.getString("id")));
            } catch (NumberFormatException ignored) {
                // non-numeric seed ids do not move the sequence
            }
        }
        return max;
    }

    String nextGuideId() {
        return String.valueOf(++guideSeq);
    }

    String nextPartyId() {
        return String.valueOf(++partySeq);
    }

    String nextSfId() {
        return String.valueOf(++sfSeq);
    }

    String nextFeedbackId() {
        return String.valueOf(++feedbackSeq);
    }

    /** First element whose field equals value, or null. */
    static JSONObject find(List<JSONObject> list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    /** Index of the first element whose field equals value, or -1. */
    static int indexOf(List<JSONObject> list, String field, String value) {
        for (int i = 0; value != null && i < list.size(); i++) {
            if (value.equals(list.get(i).getString(field))) {
                return i;
            }
        }
        return -1;
    }

    JSONObject worker(String workerId) {
        return find(workers, "workerId", workerId);
    }

    String taskName(String key) {
        JSONObject n = find(taskNodes, "key", key);
        return n == null ? null : n.getString("name");
    }

    int taskIndex(String key) {
        return indexOf(taskNodes, "key", key);
    }

    static JSONObject copy(JSONObject o) {
        if (o == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect), Feature.OrderedField);
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(new Date());
    }

    static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(ZONE);
        return f.format(new Date());
    }
}
