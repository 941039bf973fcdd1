/*
 * Robolectric tests that run AppUpdateUtils.versionsUpdate from an AboutUsActivity against the
 * StandIn server. The app's reported version name is changed to pick each case: older than the
 * latest gives an optional dialog, below the minimum gives a forced one, and equal to the latest
 * gives nothing or a toast. check waits for a new MyDialog by comparing against the last one
 * AppShell saw. back sends a full Back key press, and waitClosed waits on the loading dialog the
 * call is given.
 */
package com.belrario.banking.utils;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.user.activity.AboutUsActivity;
import com.belrario.banking.widget.MyDialog;
import com.belrario.testing.AppShell;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;
import com.common.ui.library.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the stand-in (latest 1.5.0, at least 1.3.0), as the screens run it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private Application app;
    private AboutUsActivity host;

    @Before
    public void setUp() {
        StandIn.server();
        AppShell.freshProcess();
        app = RuntimeEnvironment.getApplication();
        AppShell.signIn(app);
        // The activity hosts the update dialog and the browser intent that it starts.
        host = AppShell.open(AboutUsActivity.class, null).get();
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // 1.4.0 lies between the minimum and the latest, so the update is offered but is optional.
        MyDialog dialog = check("1.4.0");

        assertEquals(Seed.root().getJSONObject("app").getString("description"),
                ((TextView) dialog.findViewById(R.id.bodys)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submint).getVisibility());
        // Updating closes the dialog and starts a view intent on the server's download page.
        dialog.findViewById(R.id.close).performClick(); // 立即更新

        assertFalse(dialog.isShowing());
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(StandIn.server().baseUrl() + "/jjsapp/download.html", browser.getDataString());

        // Optional: Back only closes the dialog.
        dialog = check("1.4.0");
        back(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(host.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        // 1.2.0 is below the minimum, so the dialog is a forced one.
        MyDialog dialog = check("1.2.0");

        assertEquals(View.GONE, dialog.findViewById(R.id.submint).getVisibility()); // no 取消
        // A touch outside the dialog must not close a forced one.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        dialog.onTouchEvent(outside);
        assertTrue(dialog.isShowing());
        back(dialog);

        // Back closes the app's screens along with the dialog, so the old version cannot be used on.
        assertTrue(host.isFinishing());
    }

    @Test
    public void noNewerVersionShowsNothingOrTheMessage() {
        setVersion("1.5.0");
        LoadingDialog loading = new LoadingDialog(host);
        loading.show();
        // At the latest version, with the last flag false, the call only closes the given loading
        // dialog: no dialog and no toast.
        AppUpdateUtils.versionsUpdate(host, null, loading, false);
        waitClosed(loading);
        assertNull(AppShell.latestMyDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        loading.show();
        // With the flag true, the same answer gives the toast instead.
        AppUpdateUtils.versionsUpdate(host, null, loading, true);
        waitClosed(loading);
        assertNull(AppShell.latestMyDialog());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the silent check with the app at this version and waits for the update dialog. */
    private MyDialog check(String version) {
        setVersion(version);
        // The previous dialog is kept, so a dialog left over from an earlier check cannot end the
        // wait.
        final MyDialog before = AppShell.latestMyDialog();
        // No loading dialog is passed, so only the new MyDialog marks the end of the call.
        AppUpdateUtils.versionsUpdate(host, null, null, false);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppShell.latestMyDialog() != before;
            }
        });
        MyDialog dialog = AppShell.latestMyDialog();
        assertTrue(dialog.isShowing());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.close)).getText().toString());
        return dialog;
    }

    private void setVersion(String version) {
        // Writes the version name into Robolectric's package info, where the check reads the app's
        // own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    private static void back(MyDialog dialog) {
        // Down and then up, as a real key press sends them, so handlers acting on either one see
        // it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void waitClosed(final LoadingDialog loading) {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }
}
