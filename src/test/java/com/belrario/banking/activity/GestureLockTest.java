/*
 * Drives the gesture-lock screens through Robolectric: the first-run dialog on MainActivity
 * leading to SetPasswordActivity, the UnlockGesturePasswordActivity shown after MainActivity stops
 * and restarts, logout after too many wrong patterns or the forget link, and the Settings switch.
 * Each test starts from a fresh signed-in process and shares the LockPatternUtils held by
 * JJSOAAplication, through which patterns are saved and checked directly. Started activities are
 * taken one by one from Robolectric's queue with next(), so checks follow the order in which
 * screens were launched.
 */
package com.belrario.banking.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.LockPatternUtils;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.widget.MyDialog;
import com.belrario.testing.AppShell;
import com.belrario.widget.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The gesture lock: setting a pattern from the first-run dialog, the lock screen on return, the Settings switch. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** An L: top row left to right, then down to the middle right. */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * The same L as Cell objects: index = row × 3 + column, so index 5 is row 1, column 2.
     */
    private static final List<LockPatternView.Cell> CELLS = Arrays.asList(LockPatternView.Cell.of(0, 0),
            LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2));

    private Application app;
    private LockPatternUtils lock;

    @Before
    public void setUp() {
        AppShell.freshProcess();
        app = RuntimeEnvironment.getApplication();
        AppShell.signIn(app);
        lock = JJSOAAplication.getInstance().getLockPatternUtils();
    }

    @After
    public void tearDown() {
        AppShell.closeAll();
    }

    @Test
    public void firstRunDialogLeadsToSettingAPattern() {
        // No lockOn here, so the first-run flag is unset and MainActivity shows the dialog.
        MainActivity main = AppShell.open(MainActivity.class, null).get();
        MyDialog dialog = AppShell.latestMyDialog();
        assertEquals("是否需要设置手势密码", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.submint).performClick();

        assertFalse(dialog.isShowing());
        // Confirming the dialog makes MainActivity start the lock screen; next() checks and hands
        // over that intent.
        UnlockGesturePasswordActivity unlock = AppShell.open(UnlockGesturePasswordActivity.class,
                next(main, UnlockGesturePasswordActivity.class)).get();
        // No pattern saved yet: the lock screen hands over to setting one.
        Intent toSet = next(unlock, SetPasswordActivity.class);
        assertTrue(unlock.isFinishing());
        SetPasswordActivity set = AppShell.open(SetPasswordActivity.class, toSet).get();
        LockPatternView view = (LockPatternView) set.findViewById(R.id.gesturepwd_create_lockview);

        // The first draw only records the pattern and asks for it again; the second, matching draw
        // saves it, finishes the screen and sets the lock preference to 1.
        AppShell.draw(view, PATTERN);
        assertEquals("请再次绘制手势密码", ((TextView) set.findViewById(R.id.gesturepwd_create_text)).getText().toString());
        AppShell.draw(view, PATTERN);

        assertTrue(set.isFinishing());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.checkPattern(CELLS));
        assertEquals(1, PreferenceUtils.getInstance(app).getPasswordLock());
    }

    @Test
    public void returningToTheAppAsksForThePattern() {
        lockOn();
        ActivityController<MainActivity> main = AppShell.open(MainActivity.class, null);
        assertFalse(JJSOAAplication.getInstance().isLocked);
        // Stopping the main screen is what marks the app as locked.
        main.pause().stop();
        assertTrue(JJSOAAplication.getInstance().isLocked);

        // On restart the locked app launches the lock screen; the correct pattern clears the flag
        // and closes only that screen.
        main.restart();

        UnlockGesturePasswordActivity unlock = AppShell.open(UnlockGesturePasswordActivity.class,
                next(main.get(), UnlockGesturePasswordActivity.class)).get();
        AppShell.draw(lockView(unlock), PATTERN);

        assertFalse(JJSOAAplication.getInstance().isLocked);
        assertTrue(unlock.isFinishing());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void fiveWrongPatternsLogOut() {
        lockOn();
        MainActivity main = AppShell.open(MainActivity.class, null).get();
        // The lock screen is opened directly here, so the locked flag is set by hand instead of
        // through stop and restart.
        JJSOAAplication.getInstance().isLocked = true;
        UnlockGesturePasswordActivity unlock = AppShell.open(UnlockGesturePasswordActivity.class, null).get();
        LockPatternView view = lockView(unlock);

        // A single cell is rejected as too short and is not counted: after it and four wrong
        // three-cell patterns one try is left, so the fifth wrong try ends in logout.
        AppShell.draw(view, 4);
        assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            // Cells 3, 4, 5 are the middle row, which differs from PATTERN.
            AppShell.draw(view, 3, 4, 5);
        }
        assertEquals("密码错误，还可以再输入1次",
                ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString());
        assertFalse(unlock.isFinishing());

        AppShell.draw(view, 3, 4, 5);

        assertLoggedOut(main, unlock);
    }

    @Test
    public void forgetLogsOut() {
        lockOn();
        MainActivity main = AppShell.open(MainActivity.class, null).get();
        JJSOAAplication.getInstance().isLocked = true;
        UnlockGesturePasswordActivity unlock = AppShell.open(UnlockGesturePasswordActivity.class, null).get();

        unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();

        assertLoggedOut(main, unlock);
    }

    @Test
    public void settingsSwitchTurnsTheLockOffAndOn() {
        lockOn();
        MainActivity main = AppShell.open(MainActivity.class, null).get();
        main.findViewById(R.id.btn_setting).performClick();
        // Lets the tab's fragment transaction run so choice_pw exists.
        idleMainLooper();
        SwitchCompat choice = (SwitchCompat) main.findViewById(R.id.choice_pw);
        assertTrue(choice.isChecked());

        choice.performClick();

        assertFalse(lock.savedPatternExists());
        assertEquals(0, PreferenceUtils.getInstance(app).getPasswordLock());
        // Drops anything queued so far, so the check below sees only what switching the lock back
        // on starts.
        shadowOf(main).clearNextStartedActivities();

        choice.performClick();

        // Switching on sends the user to SetPasswordActivity to draw a pattern.
        next(main, SetPasswordActivity.class);
    }

    /** A saved pattern with the lock switched on; the first-run dialog already seen. */
    private void lockOn() {
        lock.saveLockPattern(CELLS);
        PreferenceUtils.getInstance(app).setPasswordLock(1);
        PreferenceUtils.getInstance(app).setBoolean(PreferenceUtils.ISFIRSTPW, true);
    }

    private static LockPatternView lockView(UnlockGesturePasswordActivity unlock) {
        return (LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview);
    }

    private void assertLoggedOut(MainActivity main, UnlockGesturePasswordActivity unlock) {
        // Logout opens LoginActivity, empties the stored worker id, clears the locked flag,
        // deletes the saved pattern and finishes both the lock screen and the main screen.
        next(unlock, LoginActivity.class);
        assertEquals("", com.belrario.banking.utils.UserPreferenceUtils.getInstance(app).getWorkerId());
        assertFalse(JJSOAAplication.getInstance().isLocked);
        assertFalse(lock.savedPatternExists());
        assertTrue(unlock.isFinishing());
        assertTrue(main.isFinishing());
    }

    /**
     * Takes the next started activity off the shadow's queue and checks its target class; each
     * call consumes one entry.
     */
    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
