/*
 * Launches the splash through StartUp.launch and checks which screen it routes to. A stored worker
 * leads to MainActivity, an OA app with a logged-in user to QuickLoginActivity, and anything else
 * to LoginActivity. The ISFIRST flag is set to 1 before each test so launches count as not the
 * first; the third test resets it to 0 to show that the first launch clears a stored worker and
 * sets the flag back to 1. The last test denies the splash's permission request.
 */
package com.belrario.banking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.testing.AppShell;
import com.belrario.testing.Seed;
import com.belrario.testing.StartUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.oa.OaUserProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up from the launcher: after the splash and the granted permissions, the screen the state calls for. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private Context context;

    @Before
    public void setUp() {
        AppShell.freshProcess();
        context = RuntimeEnvironment.getApplication();
        // 1 means the first launch has already happened; with 0 a stored worker is dropped, as the
        // third test shows.
        AppPrefs.get(context).putInt(AppPrefs.ISFIRST, 1);
    }

    @Test
    public void storedWorkerOpensTheMainScreen() throws Exception {
        // The OA app is installed as well, so a stored worker takes precedence over quick login.
        Seed.signIn(context, "100231");
        StartUp.installOaApp(OaUserProvider.defaultUser());

        assertEquals(MainActivity.class.getName(), StartUp.launch().getComponent().getClassName());
    }

    @Test
    public void oaUserWithTheOaAppOpensQuickLogin() throws Exception {
        StartUp.installOaApp(OaUserProvider.defaultUser());

        assertEquals(QuickLoginActivity.class.getName(), StartUp.launch().getComponent().getClassName());
    }

    @Test
    public void otherwisePasswordLogin() throws Exception {
        // no OA app on the phone
        assertEquals(LoginActivity.class.getName(), StartUp.launch().getComponent().getClassName());
        // OA app installed, nobody logged in to it
        StartUp.installOaApp(null);
        assertEquals(LoginActivity.class.getName(), StartUp.launch().getComponent().getClassName());
        // the very first launch drops a stored worker
        AppPrefs.get(context).putInt(AppPrefs.ISFIRST, 0);
        Seed.signIn(context, "100231");
        Intent next = StartUp.launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserPreferenceUtils.getInstance(context).getWorkerId());
        assertEquals(1, AppPrefs.get(context).getInt(AppPrefs.ISFIRST, 0));
    }

    @Test
    public void deniedPermissionsCloseTheSplash() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Three seconds of looper time let the splash reach its permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission is answered with a denial, one entry per permission.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
