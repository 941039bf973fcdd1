/*
 * Checks the two forced sign-out paths. In one, LoginOut.logOut is given a reason; it must finish
 * the open screen, clear the worker's ids and start LoginActivity, which shows the reason in a
 * dialog. In the other, the stored connection-conflict flag is set before a screen opens; opening
 * a screen built on BaseActivity or BaseFragmentActivity must then sign the worker out and finish
 * the screen. Each test starts signed in, and assertSignedOut checks the common result.
 */
package com.belrario.tool;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.QuickLoginActivity;
import com.belrario.banking.user.activity.AboutUsActivity;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.widget.MyDialog;
import com.belrario.constant.Config;
import com.belrario.prefs.PreferenceUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.share.ui.QRCodeCreatActivity;
import com.belrario.testing.AppShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forced logout: LoginOut with a reason, and the base activities' session-conflict flag. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private Application app;

    @Before
    public void setUp() {
        // Signing in before every test means the empty values checked in assertSignedOut show that
        // a sign-out happened, not that the values were never set.
        AppShell.freshProcess();
        app = RuntimeEnvironment.getApplication();
        AppShell.signIn(app);
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void logOutOpensLoginWithTheReason() {
        AboutUsActivity about = AppShell.open(AboutUsActivity.class, null).get();
        // The call is given code 2 and a message; the AboutUs screen opened just before must be
        // finishing afterwards.
        LoginOut.getInstance().logOut(app, 2, "您的账号已在其他设备登录");
        assertTrue(about.isFinishing());

        // The login screen's intent is read from the application's shadow, not from the finished
        // AboutUs screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertSignedOut();
        AppShell.open(LoginActivity.class, intent);
        // One second of main-looper time lets the login screen post its dialog before
        // latestMyDialog looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MyDialog dialog = AppShell.latestMyDialog();
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Tapping the dialog's confirm button (id submint) must dismiss it.
        dialog.findViewById(R.id.submint).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void conflictFlagSignsTheScreenOut() {
        // BaseActivity (the quick login screen) and BaseFragmentActivity (the QR code screen).
        PreferenceUtils.getInstance(app).setBoolean(Config.CONNECTION_CONFLICT, true);
        // The flag is read while the screen starts up, so the sign-out and finish happen inside
        // this open call.
        QuickLoginActivity quick = AppShell.open(QuickLoginActivity.class, null).get();
        assertSignedOut();
        assertTrue(quick.isFinishing());

        // The first screen cleared both the worker and the flag, so both are set again; otherwise
        // the QR screen would see no conflict.
        AppShell.signIn(app);
        PreferenceUtils.getInstance(app).setBoolean(Config.CONNECTION_CONFLICT, true);
        QRCodeCreatActivity qr = AppShell.open(QRCodeCreatActivity.class, new Intent(app, QRCodeCreatActivity.class)
                .putExtra("title", "邀请二维码").putExtra("url", "http://127.0.0.1/wechat/invite/register/2001-1-4")).get();
        assertSignedOut();
        assertTrue(qr.isFinishing());
    }

    /** Worker id and number cleared; the conflict flag, if it was set, used up. */
    private void assertSignedOut() {
        // After sign-out the stores return empty strings, not null, so equality with "" is the
        // check.
        assertEquals("", UserPreferenceUtils.getInstance(app).getWorkerId());
        assertEquals("", UserPreferenceUtils.getInstance(app).getWorkerNo());
        assertFalse(PreferenceUtils.getInstance(app).getBooleanValue(Config.CONNECTION_CONFLICT));
    }
}
