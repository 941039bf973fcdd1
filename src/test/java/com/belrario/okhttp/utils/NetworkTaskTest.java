/*
 * Robolectric tests that make the same NetworkTask calls the screens make, with the same
 * parameters, against the StandIn server, and check the raw HttpRes. Each call's callback writes
 * its reply or its error into a Reply. Reply.await waits for either one and fails on an error, so
 * each helper returns only an answer that reached onResponse, whose isSuccess may still be false.
 * The feedback test also reads back what the server stored.
 */
package com.belrario.okhttp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.entity.Update;
import com.belrario.banking.entity.UserInfo;
import com.belrario.banking.utils.PasswordCodeUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screen-level calls (LoginActivity, AppUpdateUtils, FeedbackActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTaskTest {

    private Context context;

    /** What a callback got. */
    private static final class Reply {
        /**
         * Set by onResponse; either field becoming non-null ends the wait in await.
         */
        HttpRes res;
        Object error;

        boolean done() {
            return res != null || error != null;
        }

        HttpRes await() {
            StandIn.waitFor(this::done);
            // An error fails the test with its text, so callers only ever see replies that reached
            // onResponse.
            assertNull("error: " + error, error);
            return res;
        }
    }

    @Before
    public void setUp() {
        StandIn.server();
        context = RuntimeEnvironment.getApplication();
    }

    /** LoginActivity.loginPost. */
    private HttpRes login(String workNo, String password) {
        // The work number is stored before sending, as loginPost does; PasswordLoginTest relies on
        // this to see that no call was sent.
        UserPreferenceUtils.getInstance(context).setWorkerNo(workNo);
        Map<String, String> params = new HashMap<String, String>();
        // The work number and password are encoded with the app's own helpers, so the server sees
        // what the screen would send.
        params.put("username", PasswordCodeUtil.enCode(workNo));
        params.put("password", CommonUtils.encode32(password));
        // Each device value is appended to "", so a null becomes the text "null" rather than a
        // null entry.
        params.put("imei", DeviceUtil.getImeiCode(context) + "");
        params.put("lat", "");
        params.put("lng", "");
        params.put("loginAddr", "");
        params.put("ipStr", DeviceUtil.getLocalIpAddress() + "");
        params.put("mac", DeviceUtil.getMacAddress(context) + "");
        params.put("appVer", "1.4.0");
        String phoneNum = DeviceUtil.getMobileNo(context);
        params.put("phone", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The server receives all the login fields as one JSON string under msgBody.
        paramsMap.put("msgBody", JSON.toJSONString(params));

        String url = context.getString(R.string.cloud_office_gateway_url) + "/aicp/mainremote";
        final Reply reply = new Reply();
        // The three codes are passed as LoginActivity passes them to the gateway.
        NetworkTask.getInstance().OkHttpJJSOAApi(url, "40015", "login", "4", paramsMap,
                new JJSOAFastJsonCallback(context, url, paramsMap) {
                    @Override
                    public void onResponse(HttpRes response) {
                        reply.res = response;
                    }

                    @Override
                    public void _onError(Throwable e) {
                        reply.error = e;
                    }
                });
        return reply.await();
    }

    @Test
    public void loginRightPasswordWrongPasswordAndUnauthorisedDevice() {
        JSONObject worker = Seed.worker("100231");
        HttpRes ok = login("100231", "123456");
        assertTrue(ok.isSuccess());
        // The user sits two levels down: getData holds JSON whose data field is the UserInfo JSON.
        UserInfo user = JSON.parseObject(JSON.parseObject(ok.getData()).getString("data"), UserInfo.class);
        assertEquals(worker.getString("workerId"), user.getWorkerId());
        assertEquals(worker.getString("token"), user.getToken());
        assertEquals(worker.getString("name"), user.getName());

        HttpRes wrong = login("100231", "654321");
        assertFalse(wrong.isSuccess());
        assertFalse(TextUtils.isEmpty(wrong.getErrorMsg()));
        // A wrong password fails with a message but not with 99997, so the screen shows a toast
        // rather than the device dialog.
        assertNotEquals("99997", wrong.getErrorCode());

        // The code that makes LoginActivity offer the office app's device check.
        HttpRes device = login("100999", "8888");
        assertFalse(device.isSuccess());
        assertEquals("99997", device.getErrorCode());
    }

    /** AppUpdateUtils.versionsUpdate. */
    private HttpRes checkVersion(String version) {
        Map<String, String> params = new HashMap<>();
        // appId, terminalType and version are sent as AppUpdateUtils sends them.
        params.put("appId", "5");
        params.put("terminalType", "2");
        params.put("version", version);
        String url = context.getString(R.string.app_version_host_url) + "/jjsapp/getVersion.json";
        final Reply reply = new Reply();
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(context, url, params) {
            @Override
            public void onResponse(HttpRes response) {
                reply.res = response;
            }

            @Override
            public void _onError(String msg) {
                reply.error = msg;
            }
        });
        return reply.await();
    }

    @Test
    public void versionCheckOffersTheLatestToAnOlderVersionOnly() {
        JSONObject app = Seed.root().getJSONObject("app");
        // The app's own version (the manifest's) is older than the stand-in's latest.
        HttpRes older = checkVersion(CommonUtil.getVersionName(context));
        assertTrue(older.isSuccess());
        Update update = JSON.parseObject(older.getData(), Update.class);
        assertEquals(app.getString("description"), update.getDescription());
        assertEquals("not below minVersion", 0, update.getForceUpdate());
        // The page URL only has to end with the seeded downloadPage; the server supplies the part
        // before it.
        assertTrue(update.getDownloadPage(), update.getDownloadPage().endsWith(app.getString("downloadPage")));

        // At the latest version the server answers with a failure and a message; AppUpdateTest
        // shows the screen turning this into a toast or nothing.
        HttpRes current = checkVersion(app.getString("latestVersion"));
        assertFalse(current.isSuccess());
        assertFalse(TextUtils.isEmpty(current.getErrorMsg()));
    }

    @Test
    public void feedbackIsStoredAtTheServer() {
        // Signs in worker 100231, so the stored worker id and name fill userId and workerName.
        Seed.signIn(context, "100231");
        UserPreferenceUtils idm = UserPreferenceUtils.getInstance(context);
        // FeedbackActivity.feedbackVaule
        Map<String, Object> params = new HashMap<>();
        params.put("content", "成交列表希望能按楼盘筛选");
        params.put("userId", idm.getWorkerId());
        // The numeric values go as Integers, and the check below compares them as strings.
        params.put("userType", 2);
        params.put("systemType", 9);
        params.put("terminalType", 3);
        params.put("workerName", idm.getWorkerName());
        String url = context.getString(R.string.housing_host_url) + "/jjscj/app/addJJrMboleFeedback";
        final Reply reply = new Reply();
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(context, url, params) {
            @Override
            public void onResponse(HttpRes response) {
                reply.res = response;
            }

            @Override
            public void _onError(String msg) {
                reply.error = msg;
            }
        });
        HttpRes res = reply.await();
        assertTrue(res.getErrorMsg(), res.isSuccess());

        List<JSONObject> stored = StandIn.server().feedback();
        JSONObject last = stored.get(stored.size() - 1);
        // The data the server returns is the new entry's id.
        assertEquals(res.getData(), last.getString("id"));
        // Every sent field must come back unchanged as a string, so 2 is compared with "2".
        for (Map.Entry<String, Object> e : params.entrySet()) {
            assertEquals(e.getKey(), String.valueOf(e.getValue()), last.getString(e.getKey()));
        }
    }
}
