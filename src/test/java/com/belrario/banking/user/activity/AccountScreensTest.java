package com.belrario.banking.user.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;
import com.common.ui.library.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens opened from Settings (feedback, about) and the device authorisation. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        AppShell.freshProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void feedbackIsStoredAtTheServer() {
        AppShell.signIn(app);
        FeedbackActivity screen = AppShell.open(FeedbackActivity.class, null).get();
        final EditText content = (EditText) screen.findViewById(R.id.content);
        final int before = StandIn.server().feedback().size();

        screen.findViewById(R.id.right2_btn).performClick(); // 提交 with nothing typed
        assertEquals("请输入你的宝贵意见", ShadowToast.getTextOfLatestToast());

        content.setText("希望成交列表能按日期排序");
        screen.findViewById(R.id.right2_btn).performClick();

        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.length() == 0;
            }
        });
        List<JSONObject> stored = StandIn.server().feedback();
        assertEquals(before + 1, stored.size());
        JSONObject f = stored.get(stored.size() - 1);
        assertEquals("希望成交列表能按日期排序", f.getString("content"));
        assertEquals("2001", f.getString("userId"));
        assertEquals("张伟", f.getString("workerName"));
        assertEquals("提交成功,感谢你的反馈", ShadowToast.getTextOfLatestToast());
        assertNoLoading();
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity screen = AppShell.open(AboutUsActivity.class, null).get();

        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("版本  1.4.0", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void smsCodeAuthorisesTheDeviceForLogin() {
        // No readable IMEI, as on current Android: the grant and the login both name the device by the work number.
        Intent intent = new Intent(app, AuthorizationActivity.class).putExtra("workNo", "100999")
                .putStringArrayListExtra("phoneLsit", new ArrayList<String>(Arrays.asList("13800138003")));
        AuthorizationActivity screen = AppShell.open(AuthorizationActivity.class, intent).get();
        assertEquals("13800138003", ((TextView) screen.findViewById(R.id.mobileNo)).getText().toString());

        screen.findViewById(R.id.smsCodeBtn).performClick();

        toast("请求成功,请注意查收你短信");
        assertNoLoading();
        String code = StandIn.server().authCode("100999", "13800138003");
        ((EditText) screen.findViewById(R.id.smsCode)).setText(code);
        assertTrue(screen.findViewById(R.id.submit).isEnabled());
        screen.findViewById(R.id.submit).performClick();

        toast("授权成功");
        assertNoLoading();
        final LoginActivity login = AppShell.open(LoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.username)).setText("100999");
        ((EditText) login.findViewById(R.id.password)).setText("8888");
        login.findViewById(R.id.loginBtn).performClick();
        final Intent[] next = new Intent[1];
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2003", UserPreferenceUtils.getInstance(app).getWorkerId());
        // The grant authorised this device at the stand-in: later tests get a fresh one.
        StandIn.stop();
    }

    private static void toast(final String text) {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void assertNoLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof LoadingDialog && d.isShowing());
        }
    }
}
