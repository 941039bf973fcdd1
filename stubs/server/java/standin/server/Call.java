/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request: the normalised path, the merged query and form fields, and the ways to answer.
 */
final class Call {

    /** A business failure; the router turns it into a failure envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final HttpExchange ex;
    final String method;
    /** Path with repeated slashes collapsed, percent-decoded, no trailing slash (except "/"). */
    final String path;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Absolute base of this server, e.g. http://127.0.0.1:18080 (no trailing slash). */
    final String base;

    Call(HttpExchange ex, String base) throws IOException {
        this.ex = ex;
        this.base = base;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // toString() keeps the request target as sent: getPath() would read "//aicp/x" as host "aicp".
        String target = ex.getRequestURI().toString();
        String query = null;
        int q = target.indexOf('?');
        if (q >= 0) {
            query = target.substring(q + 1);
            target = target.substring(0, q);
        }
        int hash = target.indexOf('#');
        if (hash >= 0) {
            target = target.substring(0, hash);
        }
        if (target.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            int slash = target.indexOf('/', target.indexOf("://") + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        this.path = normalise(target);
        parseForm(query, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    static String normalise(String rawPath) {
        String p = decode(rawPath.replace("+", "%2B")).replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A field, trimmed; null when absent or blank. */
    String param(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        return v.trim();
    }

    String require(String name) {
        String v = param(name);
        if (v == null) {
            throw new Fail("1001", "缺少参数" + name);
        }
        return v;
    }

    /** The JSON object in a form field (the app's "data" or "msgBody"). */
    JSONObject jsonParam(String name) {
        String v = require(name);
        try {
            JSONObject o = JSON.parseObject(v, Feature.OrderedField);
            if (o == null) {
                throw new Fail("1002", "参数" + name + "不是JSON对象");
            }
            return o;
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail("1002", "参数" + name + "不是合法的JSON");
        }
    }

    // ------------------------------------------------------------------ replies

    void ok(Object data) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("data", data);
        json(200, o);
    }

    /** Failure envelope: both message names and both code names, since callers read either. */
    void fail(int status, String code, String message) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("errorCode", code);
        o.put("responseCode", code);
        o.put("errorMsg", message);
        o.put("responseMsg", message);
        json(status, o);
    }

    void json(int status, JSONObject body) throws IOException {
        String text = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect);
        send(status, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8), null);
    }

    void html(int status, String page) throws IOException {
        send(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    void send(int status, String contentType, byte[] body, Map<String, String> extraHeaders) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (extraHeaders != null) {
            for (Map.Entry<String, String> e : extraHeaders.entrySet()) {
                ex.getResponseHeaders().set(e.getKey(), e.getValue());
            }
        }
        boolean head = "HEAD".equals(method);
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }
}
