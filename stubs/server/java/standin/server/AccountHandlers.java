/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login, quick login, device authorisation, feedback, version check, agent status and invite
 * registration.
 */
final class AccountHandlers {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountHandlers(Store store) {
        this.store = store;
    }

    /** /aicp/mainremote: the cloud-office gateway; header methodCode picks the operation. */
    void mainRemote(Call c) throws IOException {
        String methodCode = c.header("methodCode");
        JSONObject msg = c.jsonParam("msgBody");
        if ("login".equals(methodCode)) {
            login(c, msg);
        } else if ("quickLogin".equals(methodCode)) {
            quickLogin(c, msg);
        } else {
            throw new Call.Fail("10009", "不支持的methodCode: " + methodCode);
        }
    }

    private void login(Call c, JSONObject msg) throws IOException {
        String workNo = decodeWorkNo(msg.getString("username"));
        JSONObject w = Store.find(store.workers, "workNo", workNo);
        if (w == null) {
            throw new Call.Fail("10001", "工号不存在");
        }
        if (!w.getString("passwordMd5").equals(msg.getString("password"))) {
            throw new Call.Fail("10002", "密码错误");
        }
        if (w.getBooleanValue("deviceCheck") && !w.getJSONArray("devices").contains(msg.getString("imei"))) {
            throw new Call.Fail("99997", "当前设备未授权，请先下载安装乐办公APP完成认证");
        }
        c.ok(new JSONObject().fluentPut("data", user(w)));
    }

    private void quickLogin(Call c, JSONObject msg) throws IOException {
        JSONObject w = Store.find(store.workers, "workNo", msg.getString("username"));
        if (w == null) {
            throw new Call.Fail("10001", "工号不存在");
        }
        if (!w.getString("token").equals(msg.getString("token"))) {
            throw new Call.Fail("10003", "登录凭证无效，请使用账号密码登录");
        }
        c.ok(new JSONObject().fluentPut("data", user(w)));
    }

    /** Inverse of the app's PasswordCodeUtil.enCode: Base64 of the reversed work number. */
    static String decodeWorkNo(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            String s = new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
            return new StringBuilder(s).reverse().toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The user object for both UserInfo classes (banking.entity and entity.quicklogin). */
    private static JSONObject user(JSONObject w) {
        JSONObject u = Store.copy(w);
        u.remove("passwordMd5");
        u.remove("deviceCheck");
        u.remove("devices");
        u.put("workerName", w.getString("name"));
        u.put("workerNo", w.getString("workNo"));
        u.put("partTime", w.getBooleanValue("agent"));
        return u;
    }

    /** Phones a worker may receive an authorisation code on. */
    private static boolean ownsPhone(JSONObject w, String mobile) {
        for (String k : new String[]{"phone", "phone1", "phone2", "phoneTel"}) {
            if (mobile.equals(w.getString(k))) {
                return true;
            }
        }
        return false;
    }

    /** /house_mobile/mobile_grant/messageCheck: issue a 4-digit code for workNo + mobile. */
    void messageCheck(Call c) throws IOException {
        String workNo = c.require("workNo");
        String mobile = c.require("mobile");
        String type = c.require("messageType");
        JSONObject w = Store.find(store.workers, "workNo", workNo);
        if (w == null) {
            throw new Call.Fail("20001", "工号不存在");
        }
        if (!ownsPhone(w, mobile)) {
            throw new Call.Fail("20002", "该手机号不是此工号登记的号码");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Call.Fail("20005", "messageType只能是1(短信)或2(语音)");
        }
        JSONObject code = new JSONObject(true);
        code.put("workNo", workNo);
        code.put("mobile", mobile);
        code.put("messageType", type);
        code.put("code", String.format("%04d", random.nextInt(10000)));
        code.put("used", false);
        code.put("time", Store.now());
        store.authCodes.add(code);
        c.ok(null);
    }

    /** Latest code issued for workNo + mobile, or null. */
    JSONObject lastCode(String workNo, String mobile) {
        for (int i = store.authCodes.size() - 1; i >= 0; i--) {
            JSONObject code = store.authCodes.get(i);
            if (code.getString("workNo").equals(workNo) && code.getString("mobile").equals(mobile)) {
                return code;
            }
        }
        return null;
    }

    /** /house_mobile/mobile_grant/grant: check the code; the device (mobileInfo) becomes authorised. */
    void grant(Call c) throws IOException {
        String workNo = c.require("workNo");
        String mobile = c.require("mobile");
        String message = c.require("message");
        JSONObject code = lastCode(workNo, mobile);
        if (code == null || code.getBooleanValue("used")) {
            throw new Call.Fail("20003", "请先获取授权码");
        }
        if (!code.getString("code").equals(message)) {
            throw new Call.Fail("20004", "授权码错误");
        }
        code.put("used", true);
        String device = c.param("mobileInfo");
        JSONObject w = Store.find(store.workers, "workNo", workNo);
        if (device != null && !w.getJSONArray("devices").contains(device)) {
            w.getJSONArray("devices").add(device);
        }
        c.ok(null);
    }

    /** /jjscj/app/addJJrMboleFeedback */
    void feedback(Call c) throws IOException {
        String content = c.param("content");
        if (content == null) {
            throw new Call.Fail("30001", "反馈内容不能为空");
        }
        String userId = c.require("userId");
        if (store.worker(userId) == null) {
            throw new Call.Fail("30002", "用户不存在");
        }
        JSONObject f = new JSONObject(true);
        f.put("id", store.nextFeedbackId());
        f.put("content", content);
        f.put("userId", userId);
        f.put("workerName", c.param("workerName"));
        f.put("userType", c.param("userType"));
        f.put("systemType", c.param("systemType"));
        f.put("terminalType", c.param("terminalType"));
        f.put("insertTime", Store.now());
        store.feedback.add(f);
        c.ok(f.getString("id"));
    }

    /** /jjsapp/uploadAnalytics: stores the uploaded events and page views of a user. */
    void analytics(Call c) throws IOException {
        JSONObject a = new JSONObject(true);
        a.put("userId", c.require("userId"));
        a.put("events", JSON.parseArray(c.require("events")));
        a.put("cookies", JSON.parseArray(c.require("cookies")));
        store.analytics.add(a);
        c.ok(a.getJSONArray("events").size() + a.getJSONArray("cookies").size());
    }

    /** /jjsapp/getVersion.json: success=true only when a newer version exists. */
    void version(Call c) throws IOException {
        JSONObject app = store.app;
        if (!app.getString("appId").equals(c.param("appId")) || !app.getString("terminalType").equals(c.param("terminalType"))) {
            throw new Call.Fail("40001", "未找到该应用的版本信息");
        }
        String version = c.param("version");
        if (version == null) {
            throw new Call.Fail("40002", "版本号不能为空");
        }
        if (compareVersions(version, app.getString("latestVersion")) >= 0) {
            throw new Call.Fail("40000", "已是最新版本");
        }
        JSONObject u = new JSONObject(true);
        u.put("version", app.getString("latestVersion"));
        u.put("forceUpdate", compareVersions(version, app.getString("minVersion")) < 0 ? 1 : 0);
        u.put("description", app.getString("description"));
        u.put("downloadUrl", c.base + app.getString("downloadPath"));
        u.put("downloadPage", c.base + app.getString("downloadPage"));
        c.ok(u);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The placeholder APK named by downloadUrl. */
    void apk(Call c) throws IOException {
        if (!c.path.equals(store.app.getString("downloadPath"))) {
            throw new Call.Fail("404", "文件不存在");
        }
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        Map<String, String> h = new LinkedHashMap<String, String>();
        h.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
        byte[] body = ("stand-in placeholder for " + name + "\n").getBytes(StandardCharsets.UTF_8);
        c.send(200, "application/vnd.android.package-archive", body, h);
    }

    /** /head/<workerId>.png: the picture a worker's headPic names (an image file beside data.json). */
    void head(Call c) throws IOException {
        String path = c.path.substring(1);
        byte[] picture = Store.find(store.workers, "headPic", path) == null ? null : Store.resource("/standin/server/" + path);
        if (picture == null) {
            throw new Call.Fail("404", "图片不存在");
        }
        c.send(200, "image/png", picture, null);
    }

    /** /house_mobile/remote/updateAgentPhoneStatus: record the agent's phone as offline. */
    void agentStatus(Call c) throws IOException {
        String workerId = c.require("workerId");
        if (store.worker(workerId) == null) {
            throw new Call.Fail("50001", "用户不存在");
        }
        JSONObject s = new JSONObject(true);
        s.put("workerId", workerId);
        s.put("source", c.param("source"));
        s.put("phoneStatus", "0");
        s.put("updateTime", Store.now());
        store.agentStatus.add(s);
        c.ok(s);
    }

    /** Invite args carried by the invite page: userName-userType-sourceType. */
    static String inviteArgs(String userName, String userType, String sourceType) {
        return userName + "-" + userType + "-" + sourceType;
    }

    /** GET /wechat/invite/invite-succeed/{args}/{type}: record a completed invite share. */
    void inviteSucceed(Call c) throws IOException {
        String rest = c.path.substring("/wechat/invite/invite-succeed".length());
        String[] parts = rest.replaceFirst("^/", "").split("/");
        if (parts.length != 2 || !parts[1].matches("[0-9]+")) {
            throw new Call.Fail("60002", "邀请参数错误");
        }
        String inviter = parts[0].split("-")[0];
        if (store.worker(inviter) == null) {
            throw new Call.Fail("60001", "邀请人不存在");
        }
        store.invites.add(parts[0] + "/" + parts[1]);
        JSONArray mine = new JSONArray();
        for (String s : store.invites) {
            if (s.startsWith(parts[0] + "/")) {
                mine.add(s);
            }
        }
        c.ok(new JSONObject(true).fluentPut("args", parts[0]).fluentPut("type", parts[1]).fluentPut("count", mine.size()));
    }
}
