/*
 * Robolectric tests that drive the feedback, about and device-authorisation screens through
 * AppShell against the StandIn server. They check what the server stored and what each screen
 * shows. Each test gets the server and a fresh process in setUp, and AppShell.closeAll runs after
 * it. The authorisation test walks one long path: quick login, logout, a refused password login,
 * the SMS grant, then a second login that is accepted. logIn and assertNoLoading are shared steps.
 * The first waits for the login button to be enabled again, and the second checks that no loading
 * dialog is left showing.
 */
package com.belrario.banking.user.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.activity.QuickLoginActivity;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;
import com.belrario.testing.StartUp;
import com.common.ui.library.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import standin.oa.OaUserProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The account screens opened from Settings (feedback, about) and the device authorisation. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Application context from Robolectric, read again in each setUp after the fresh process.
     */
    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        AppShell.freshProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Closes what AppShell opened, so the next test does not start with screens or dialogs
        // from this one.
        AppShell.closeAll();
    }

    @Test
    public void feedbackIsStoredAtTheServer() {
        // Feedback carries the signed-in worker's id and name, so a user must be signed in first;
        // the asserts below expect worker id 2001.
        AppShell.signIn(app);
        FeedbackActivity screen = AppShell.open(FeedbackActivity.class, null).get();
        final EditText content = (EditText) screen.findViewById(R.id.content);
        // The stored feedback is counted first, so the test checks for exactly one new entry
        // rather than a total that other tests may have raised.
        final int before = StandIn.server().feedback().size();

        // An empty submit is refused on the screen with a toast; the before + 1 check below also
        // proves that it sent nothing.
        screen.findViewById(R.id.right2_btn).performClick(); // 提交 with nothing typed
        assertEquals("请输入你的宝贵意见", ShadowToast.getTextOfLatestToast());

        content.setText("希望成交列表能按日期排序");
        screen.findViewById(R.id.right2_btn).performClick();

        // The screen clears the field once the server has accepted, so an empty field marks the
        // end of the call.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.length() == 0;
            }
        });
        // The last stored entry is the one this submit added.
        List<JSONObject> stored = StandIn.server().feedback();
        assertEquals(before + 1, stored.size());
        JSONObject f = stored.get(stored.size() - 1);
        assertEquals("希望成交列表能按日期排序", f.getString("content"));
        assertEquals("2001", f.getString("userId"));
        assertEquals("张伟", f.getString("workerName"));
        assertEquals("提交成功,感谢你的反馈", ShadowToast.getTextOfLatestToast());
        // No LoadingDialog may still be showing once the answer has been handled.
        assertNoLoading();
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity screen = AppShell.open(AboutUsActivity.class, null).get();

        // The version label expects the app at 1.4.0, with two spaces after the label text.
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("版本  1.4.0", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void workerAuthorisesTheDeviceFromLoginWithTheStoredNumber() {
        // Worker 100999 logs in quickly through the OA app, which stores the worker's numbers.
        JSONObject w = Seed.worker("100999");
        // The OA user starts from the provider's default and takes the seeded worker's id, name
        // and token, so the quick login signs in as that worker.
        JSONObject oaUser = OaUserProvider.defaultUser();
        oaUser.put("workerId", w.getString("workerId"));
        oaUser.put("workerNo", "100999");
        oaUser.put("workerName", w.getString("name"));
        oaUser.put("name", w.getString("name"));
        oaUser.put("token", w.getString("token"));
        StartUp.installOaApp(oaUser);
        PreferenceUtils.getInstance(app).setBoolean(PreferenceUtils.ISFIRSTPW, true);
        final QuickLoginActivity quick = AppShell.open(QuickLoginActivity.class, null).get();
        quick.findViewById(R.id.bt_login).performClick();
        // The quick-login screen finishes once it has started MainActivity, which the next assert
        // checks.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quick.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());

        // Settings → 退出登录
        MainActivity main = AppShell.open(MainActivity.class, null).get();
        // The settings view opens first, and the looper is idled before the logout button inside
        // it is clicked.
        main.findViewById(R.id.btn_setting).performClick();
        idleMainLooper();
        main.findViewById(R.id.btn_logout).performClick();
        // Logout's next started activity is the login screen, and that intent is used to open it
        // as the app would.
        final LoginActivity login = AppShell.open(LoginActivity.class, shadowOf(main).getNextStartedActivity()).get();

        // This device is not authorised for password login: the OA dialog, closed with Back.
        logIn(login, "100999", "8888");
        // This device is refused for password login, so the screen shows the dialog with this text
        // instead of starting MainActivity.
        Dialog oa = AppShell.showingDialog("请先下载安装乐办公APP");
        oa.onBackPressed();
        assertFalse(oa.isShowing());

        // 授权 offers the stored number; the SMS code grants the device.
        login.findViewById(R.id.authorization).performClick();
        // The authorisation screen is started with the work number last typed, 100999, as its
        // workNo extra.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("100999", next.getStringExtra("workNo"));
        AuthorizationActivity screen = AppShell.open(AuthorizationActivity.class, next).get();
        // The screen shows the mobile number that the server holds for that work number.
        assertEquals("13800138003", ((TextView) screen.findViewById(R.id.mobileNo)).getText().toString());
        screen.findViewById(R.id.smsCodeBtn).performClick();
        StandIn.awaitToast("请求成功,请注意查收你短信");
        assertNoLoading();
        ((EditText) screen.findViewById(R.id.smsCode)).setText(StandIn.server().authCode("100999", "13800138003"));
        // Submit must be enabled once the code is in place.
        assertTrue(screen.findViewById(R.id.submit).isEnabled());
        screen.findViewById(R.id.submit).performClick();
        StandIn.awaitToast("授权成功");
        assertNoLoading();

        // The same credentials now succeed, and the stored worker id is that of worker 100999
        // (2003), not the 2001 of the signed-in user in the feedback test.
        logIn(login, "100999", "8888");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2003", UserPreferenceUtils.getInstance(app).getWorkerId());
        // The grant authorised this device at the stand-in: later tests get a fresh one.
        StandIn.stop();
    }

    /** Types the work number and password, presses 登录 and waits for the answer. */
    private static void logIn(final LoginActivity login, String workNo, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(workNo);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Login disables the button while the call runs, so the button being enabled again marks
        // the answer.
        login.findViewById(R.id.loginBtn).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.findViewById(R.id.loginBtn).isEnabled();
            }
        });
    }

    /**
     * Goes through every dialog Robolectric saw shown and fails if any LoadingDialog among them is
     * still showing.
     */
    private static void assertNoLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof LoadingDialog && d.isShowing());
        }
    }
}
