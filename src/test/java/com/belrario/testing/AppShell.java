package com.belrario.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.belrario.analytics.utils.CookiesDaoUtils;
import com.belrario.banking.R;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.banking.widget.MyDialog;
import com.belrario.widget.LockPatternView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Test helper for the app shell: a fresh process, a signed-in worker, drawing gesture patterns. */
public final class AppShell {

    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    private AppShell() {
    }

    /** Builds the screen (null intent: the default one) through setup(); closeAll() destroys it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * Destroys the screens open() built, newest first, so their fragments leave the EventBus and
     * do not receive the events of later tests; and turns ButterKnife's click debouncer back on,
     * whose re-enabling post is dropped with the test's main looper.
     */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Forgets the singletons an earlier test left behind, as a new process would: the prefs wrappers
     * otherwise keep the earlier test's preference store, the analytics session its database,
     * ActivityUtils its finished screens, and ButterKnife's click debouncer stays off when its
     * re-enabling post never ran.
     */
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(com.belrario.banking.utils.PreferenceUtils.class, "mPreferenceUtils", null);
        ReflectionHelpers.setStaticField(com.belrario.banking.utils.UserPreferenceUtils.class, "mPreferenceUtils", null);
        ReflectionHelpers.setStaticField(com.belrario.prefs.PreferenceUtils.class, "mPreferenceUtils", null);
        ReflectionHelpers.setStaticField(com.belrario.prefs.UserPreferenceUtils.class, "mPreferenceUtils", null);
        ReflectionHelpers.setStaticField(com.belrario.prefs.UserPreferenceUtils.class, "editor", null);
        ReflectionHelpers.setStaticField(CookiesDaoUtils.class, "daoSession", null);
        ReflectionHelpers.setStaticField(ActivityUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Worker 100231 (workerId 2001) signed in with the profile LoginActivity.saveUserInfo stores. */
    public static JSONObject signIn(Context context) {
        JSONObject w = Seed.signIn(context, "100231");
        com.belrario.banking.utils.UserPreferenceUtils prefs =
                com.belrario.banking.utils.UserPreferenceUtils.getInstance(context);
        prefs.setDutyName(w.getString("dutyName"));
        prefs.setHeadPic(w.getString("headPic"));
        return w;
    }

    /** The MyDialog shown last (other dialogs, such as loading ones, skipped), or null. */
    public static MyDialog latestMyDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MyDialog) {
                return (MyDialog) shown.get(i);
            }
        }
        return null;
    }

    /** The showing dialog whose title (R.id.title) starts with this text, or null. */
    public static Dialog showingDialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) d.findViewById(R.id.title);
            if (d.isShowing() && text != null && text.getText().toString().startsWith(title)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Draws a pattern on a laid-out view: down on the first cell, a move over each further cell, up on
     * the last. Cells are numbered row * 3 + column (0 to 8).
     */
    public static void draw(LockPatternView view, int... cells) {
        assertTrue("the pattern view is not laid out", view.getWidth() > 0 && view.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, t, action, cells[i]);
        }
        touch(view, t, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static void touch(LockPatternView view, long downTime, int action, int cell) {
        float x = (cell % 3 + 0.5f) * view.getWidth() / 3f;
        float y = (cell / 3 + 0.5f) * view.getHeight() / 3f;
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
