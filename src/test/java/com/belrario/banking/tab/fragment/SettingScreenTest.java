/*
 * Opens MainActivity for the signed-in worker, switches to the Settings tab and checks what its
 * rows do. It covers the worker's name, duty and rounded head image, the address each web row puts
 * in its Intent, the version check dialog, cache clearing and logout. click() is the shared step:
 * given an id it clicks that row and idles the main looper, then returns the next started Intent
 * after checking its target class; url() reads that Intent's url extra. AppShell opens the screen
 * in setUp and closes everything in tearDown.
 */
package com.belrario.banking.tab.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.user.activity.AboutUsActivity;
import com.belrario.banking.user.activity.FeedbackActivity;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;
import com.common.ui.library.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The Settings tab of the main screen, for worker 2001. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * The worker record returned by AppShell.signIn; its name and dutyName are compared with the
     * tab's header.
     */
    private JSONObject worker;
    private MainActivity main;
    /**
     * Server base address, taken before freshProcess; each expected url begins with it.
     */
    private String base;

    @Before
    public void setUp() {
        base = StandIn.server().baseUrl();
        AppShell.freshProcess();
        worker = AppShell.signIn(RuntimeEnvironment.getApplication());
        // Stored before MainActivity is opened, so the screen starts with this flag already set.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).setBoolean(PreferenceUtils.ISFIRSTPW, true);
        main = AppShell.open(MainActivity.class, null).get();
        main.findViewById(R.id.btn_setting).performClick();
        // Idling after the tab click lets the Settings tab appear before any test reads its views.
        idleMainLooper();
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void showsTheWorkerAndOpensItsPages() {
        assertEquals(worker.getString("name"), text(R.id.name));
        assertEquals(worker.getString("dutyName"), text(R.id.duty));
        final ImageView head = (ImageView) main.findViewById(R.id.userHead);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A RoundedDrawable means the image load has finished and the rounded display was
                // applied.
                return head.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable; // not the placeholder
            }
        });

        // Each web row's url carries worker id 2001, in the query as workerId or, for the invite
        // page, as userName.
        assertEquals(base + "/jjstax/app/taxlist?workerId=2001", url(R.id.calculator, WebViewActivity.class));
        assertEquals(base + "/jjstax/deal/myDealGuide?workerId=2001", url(R.id.transaction, WebViewActivity.class));
        assertEquals(base + "/wechat/invite/toInvite/?userName=2001&userType=1&sourceType=4",
                url(R.id.invitation, com.belrario.banking.invitation.activity.WebViewActivity.class));
        // These two rows open native screens, so only their class is checked.
        click(R.id.feedback, FeedbackActivity.class);
        click(R.id.about, AboutUsActivity.class);
    }

    @Test
    public void versionCheckShowsTheResult() {
        main.findViewById(R.id.version_layout).performClick();

        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // latestMyDialog stays null until the answer dialog is shown.
                return AppShell.latestMyDialog() != null;
            }
        });
        assertTrue(AppShell.latestMyDialog().isShowing());
        // No LoadingDialog may still be showing, so the progress dialog was dismissed once the
        // answer came.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof LoadingDialog && d.isShowing());
        }
    }

    @Test
    public void cleanClearsTheWebViewCache() throws Exception {
        // One file in the app's "cache" dir and one WebView directory under getCacheDir; both must
        // be gone after the click.
        File appCache = new File(main.getDir("cache", 0), "page.cache");
        File webViewCache = new File(main.getCacheDir(), "WebView");
        // Creating both first makes the later exists checks meaningful: createNewFile and mkdirs
        // return false when the target already exists, which fails the test early.
        assertTrue(appCache.createNewFile() && webViewCache.mkdirs());

        main.findViewById(R.id.clean).performClick();

        // The checks run right after the click with no idle, so the removal must happen within the
        // click itself.
        assertFalse(appCache.exists());
        assertFalse(webViewCache.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutOpensLogin() {
        main.findViewById(R.id.btn_logout).performClick();

        // Id 0 skips the click, since the logout click above already started LoginActivity.
        click(0, LoginActivity.class);
        // Logout leaves the stored worker id and number as empty strings.
        assertEquals("", UserPreferenceUtils.getInstance(main).getWorkerId());
        assertEquals("", UserPreferenceUtils.getInstance(main).getWorkerNo());
        assertTrue(main.isFinishing());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String url(int id, Class<?> opened) {
        return click(id, opened).getStringExtra("url");
    }

    /** Clicks the row (0: none) and returns the screen it started, checking its class. */
    private Intent click(int id, Class<?> opened) {
        // 0 means there is no view to click, and only the next started Intent is read.
        if (id != 0) {
            main.findViewById(id).performClick();
            idleMainLooper(); // ButterKnife takes the next click only after this
        }
        // getNextStartedActivity removes the Intent it returns, so each call checks a new start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
