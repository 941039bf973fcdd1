/*
 * Installs the OA app with a given user, opens QuickLoginActivity, presses its login button and
 * waits for either the screen to finish or a toast. On success the worker id, worker number and
 * token taken from the OA app are stored and MainActivity is started; a changed token leaves the
 * screen open with the failure toast and no activity started.
 */
package com.belrario.banking.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.StartUp;
import com.belrario.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.oa.OaUserProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Quick login with the OA app's logged-in user and token, at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    @Before
    public void setUp() {
        AppShell.freshProcess();
        StandIn.server();
    }

    private QuickLoginActivity logIn(JSONObject oaUser) {
        StartUp.installOaApp(oaUser);
        final QuickLoginActivity screen = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // The name shown comes from the installed OA user.
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        screen.findViewById(R.id.bt_login).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either outcome ends the wait; the tests tell them apart afterwards.
                return screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return screen;
    }

    @Test
    public void oaUserLogsInWithItsTokenAndOpensTheMainScreen() {
        QuickLoginActivity screen = logIn(OaUserProvider.defaultUser());

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2001", UserPreferenceUtils.getInstance(screen).getWorkerId());
        assertEquals("100231", UserPreferenceUtils.getInstance(screen).getWorkerNo());
        assertEquals("oa-100231-7f3a9c", UserPreferenceUtils.getInstance(screen).getToken());
    }

    @Test
    public void wrongTokenShowsTheFailureMessage() {
        JSONObject user = OaUserProvider.defaultUser();
        // Only the token differs from the default user, so the name check in logIn still passes.
        user.put("token", "oa-100231-expired");
        QuickLoginActivity screen = logIn(user);

        assertEquals("登录失败，请使用账号密码登录", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Nothing was started, so the user stays on quick login.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
