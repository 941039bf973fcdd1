/*
 * Opens MainActivity for a signed-in user with the gesture-lock first-run dialog suppressed, then
 * checks tab switching and the update check it runs on its own. Tab clicks are followed by idling
 * the main looper so fragment transactions commit before assertShown counts visible fragments and
 * selected buttons. The update test advances the looper clock and waits for the MyDialog that
 * offers a newer version.
 */
package com.belrario.banking.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belrario.banking.R;
import com.belrario.banking.deal.fragment.DealFragment;
import com.belrario.banking.deal.fragment.GenDanFragment;
import com.belrario.banking.tab.fragment.SettingFragment;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.widget.MyDialog;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The main screen: its three tabs and the silent update check it runs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.server();
        AppShell.freshProcess();
        AppShell.signIn(RuntimeEnvironment.getApplication());
        // Marking the first-run gesture dialog as seen keeps it from being the latest MyDialog,
        // which the update test relies on.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).setBoolean(PreferenceUtils.ISFIRSTPW, true);
        main = AppShell.open(MainActivity.class, null).get();
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void tabsSwitchTheirFragments() {
        // The daiban_btn tab with GenDanFragment is what MainActivity shows first.
        assertShown(GenDanFragment.class, R.id.daiban_btn);

        main.findViewById(R.id.deal_btn).performClick();
        idleMainLooper();
        assertShown(DealFragment.class, R.id.deal_btn);

        main.findViewById(R.id.btn_setting).performClick();
        idleMainLooper();
        assertShown(SettingFragment.class, R.id.btn_setting);

        main.findViewById(R.id.daiban_btn).performClick();
        idleMainLooper();
        assertShown(GenDanFragment.class, R.id.daiban_btn);
    }

    @Test
    public void silentUpdateCheckShowsTheNewerVersion() {
        assertTrue(AppShell.latestMyDialog() == null);

        // Advances the main looper's clock by 500 ms so work MainActivity posted with a delay up
        // to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The app is 1.4.0; the stand-in has 1.5.0 and needs at least 1.3.0: an optional update.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppShell.latestMyDialog() != null;
            }
        });
        MyDialog dialog = AppShell.latestMyDialog();
        assertTrue(dialog.isShowing());
        // A visible submint button means the update can be accepted from the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submint).getVisibility());
    }

    /** Only the fragment of the selected tab is visible, and only its button is selected. */
    private void assertShown(Class<? extends Fragment> shown, int tab) {
        // Exactly one fragment may be visible, and it must be of the expected class; hidden
        // fragments of earlier tabs are skipped.
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible++;
                assertEquals(shown, f.getClass());
            }
        }
        assertEquals(1, visible);
        // Each of the three tab buttons must be selected exactly when it is the given tab.
        for (int id : new int[]{R.id.daiban_btn, R.id.deal_btn, R.id.btn_setting}) {
            assertEquals(id == tab, main.findViewById(id).isSelected());
        }
        assertFalse(main.isFinishing());
    }
}
