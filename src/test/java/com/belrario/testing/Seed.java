package com.belrario.testing;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the stand-in's seed data (standin/server/data.json) and a signed-in worker. */
public final class Seed {

    /**
     * Parsed data.json, null until the first root() call; afterwards every call returns this same
     * object.
     */
    private static JSONObject root;

    private Seed() {
    }

    /** data.json, in file order. */
    public static synchronized JSONObject root() {
        // The method is synchronized, so tests on several threads still load and parse the file
        // only once.
        if (root == null) {
            try (InputStream in = Seed.class.getResourceAsStream("/standin/server/data.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream with -1.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // OrderedField keeps each object's keys in file order, so a seed record turned
                // back into JSON keeps the field order it has in the file.
                root = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
            } catch (IOException e) {
                // A read failure becomes an unchecked exception so callers need no throws clause;
                // root stays null, and the next call tries the load again.
                throw new IllegalStateException(e);
            }
        }
        return root;
    }

    /** One of the seed lists (deals, tasks, properties, ...). */
    public static List<JSONObject> list(String key) {
        // The key must name a top-level array in data.json.
        JSONArray arr = root().getJSONArray(key);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < arr.size(); i++) {
            out.add(arr.getJSONObject(i));
        }
        return out;
    }

    /** The seed worker with this work number. */
    public static JSONObject worker(String workNo) {
        // Linear search in file order; the first worker whose workNo matches wins, so a later
        // duplicate is never returned.
        for (JSONObject w : list("workers")) {
            if (workNo.equals(w.getString("workNo"))) {
                return w;
            }
        }
        // An unknown work number fails at once rather than signing in with empty values.
        throw new IllegalArgumentException("no worker " + workNo);
    }

    /**
     * Stores the worker in the prefs as LoginActivity.saveUserInfo does, through both prefs classes
     * (the screens read banking.utils', the request headers read prefs').
     */
    public static JSONObject signIn(Context context, String workNo) {
        // The same eight values go into both stores, token and authorization included, so both the
        // screens and the request headers see the same worker.
        JSONObject w = worker(workNo);
        com.belrario.banking.utils.UserPreferenceUtils a = com.belrario.banking.utils.UserPreferenceUtils.getInstance(context);
        a.setToken(w.getString("token"));
        a.setWorkerNo(workNo);
        a.setWorkerId(w.getString("workerId"));
        a.setWorkerName(w.getString("name"));
        a.setDeptName(w.getString("deptName"));
        a.setDeptNumber(w.getString("deptNumber"));
        a.setString(a.AUTHORIZATION, w.getString("authorization"));
        a.setString(a.phone, w.getString("phone"));
        com.belrario.prefs.UserPreferenceUtils b = com.belrario.prefs.UserPreferenceUtils.getInstance(context);
        b.setToken(w.getString("token"));
        b.setWorkerNo(workNo);
        b.setWorkerId(w.getString("workerId"));
        b.setWorkerName(w.getString("name"));
        b.setDeptName(w.getString("deptName"));
        b.setDeptNumber(w.getString("deptNumber"));
        b.setString(b.AUTHORIZATION, w.getString("authorization"));
        b.setString(b.phone, w.getString("phone"));
        return w;
    }
}
