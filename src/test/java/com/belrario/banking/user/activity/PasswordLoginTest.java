/*
 * Robolectric tests of LoginActivity's password login against the StandIn server: an accepted
 * login, the server's refusals, and input refused before any call is made. logIn only types and
 * clicks. awaitAnswer is a separate step because the input-rule test reads its result after simply
 * idling the looper, with no server answer to wait for. The work number stored in
 * UserPreferenceUtils shows whether a call was sent.
 */
package com.belrario.banking.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;
import com.belrario.testing.StartUp;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login at the stand-in: success, the server's refusals, the authorisation link and the input rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * A new LoginActivity for each test, built in setUp.
     */
    private LoginActivity screen;

    @Before
    public void setUp() {
        AppShell.freshProcess();
        StandIn.server();
        // setup() takes the activity through create, start and resume before each test.
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String workNo, String password) {
        ((EditText) screen.findViewById(R.id.username)).setText(workNo);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.loginBtn).performClick();
    }

    /** Waits until the login call has come back (the button is enabled again or the screen closed). */
    private void awaitAnswer() {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A success finishes the screen and a refusal enables the button again, so either
                // one ends the wait.
                return screen.isFinishing() || screen.findViewById(R.id.loginBtn).isEnabled();
            }
        });
    }

    @Test
    public void loginOpensTheMainScreenAndStoresTheWorker() {
        logIn("100231", "123456");
        awaitAnswer();

        // The accepted login starts MainActivity, finishes, and stores the id, number and token
        // the server returned for 100231.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(screen);
        assertEquals("2001", prefs.getWorkerId());
        assertEquals("100231", prefs.getWorkerNo());
        assertEquals("oa-100231-7f3a9c", prefs.getToken());
    }

    @Test
    public void serverRefusals() {
        logIn("100231", "654321");
        awaitAnswer();
        assertEquals("10002密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open and shows the server's refusal as a toast.
        assertFalse(screen.isFinishing());

        // an unauthorised device (error 99997) gets the download-the-OA-app dialog
        logIn("100999", "8888");
        awaitAnswer();
        Dialog oa = AppShell.showingDialog("请先下载安装乐办公APP");
        assertTrue(oa != null);
        assertEquals("去认证", ((TextView) oa.findViewById(R.id.close)).getText().toString());
        // The refusal starts no activity; only the dialog's button may take the user away from the
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // 去认证 opens the OA app where it is installed
        StartUp.installOaApp(null);
        // With the OA app installed, the dialog's button closes the dialog and starts that app's
        // main entry.
        oa.findViewById(R.id.close).performClick();
        assertFalse(oa.isShowing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals(OaUserProvider.PACKAGE, opened.getComponent().getPackageName());
    }

    @Test
    public void badInputIsRefusedBeforeCallingTheServer() {
        // Each row holds a work number, a password and the expected toast: an empty number, a
        // number with letters in it, and a two-character password outside the 4 to 8 range.
        String[][] cases = {
                {"", "123456", "工号不能为空"},
                {"abc123", "123456", "工号为纯数字"},
                {"100231", "12", "请输入4-8位有效的资源管理系统密码"},
        };
        for (String[] c : cases) {
            logIn(c[0], c[1]);
            // No server call is made here, so idling the main looper is enough for the toast to
            // appear.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // loginPost stores the work number before it sends: nothing was sent
            assertEquals("", UserPreferenceUtils.getInstance(screen).getWorkerNo());
            // The button stays enabled and nothing is started, because validation fails before the
            // call.
            assertTrue(screen.findViewById(R.id.loginBtn).isEnabled());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
