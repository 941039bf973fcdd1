package com.belrario.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.LockPatternUtils;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.base.activity.BaseApplication;
import com.belrario.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application. It owns the gesture lock: when the last started screen stops while a
 * user is logged in, the app counts as locked, and the next screen that starts opens
 * UnlockGesturePasswordActivity if the lock is switched on and a pattern is saved.
 */
public class JJSOAAplication extends BaseApplication {

    /** Package of the OA app ("乐办公") whose login the quick login reuses. */
    public static String JJR_APP_ID = "com.belrario.oa";

    private LockPatternUtils mLockPatternUtils;

    /** Screens of this app that are started and not yet stopped. */
    private int mStartedCount = 0;

    public static JJSOAAplication getInstance() {
        return (JJSOAAplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLockPatternUtils = new LockPatternUtils(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new GestureLockCallbacks());
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    /**
     * Drops the gesture lock of the user being logged out: the saved pattern and the lock switch.
     * The callers clear the worker id and open the login screen themselves.
     */
    public void logout() {
        mLockPatternUtils.clearLock();
        PreferenceUtils.getInstance(this).setPasswordLock(0);
    }

    private boolean isLogin() {
        return !StringUtil.nullOrBlank(UserPreferenceUtils.getInstance(this).getWorkerId());
    }

    /**
     * Screens that never ask for the pattern: the lock screen itself and the ones shown
     * before login.
     */
    private static boolean isLockFree(Activity activity) {
        return activity instanceof UnlockGesturePasswordActivity
                || activity instanceof StartActivity
                || activity instanceof LoginActivity
                || activity instanceof QuickLoginActivity;
    }

    private class GestureLockCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            // Same test as the base activities' isPassword, plus a saved pattern to check against.
            if (isLocked && !isLockFree(activity)
                    && PreferenceUtils.getInstance(activity).getPasswordLock() == 1
                    && mLockPatternUtils.savedPatternExists()) {
                activity.startActivity(new Intent(activity, UnlockGesturePasswordActivity.class));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            // The app went to the background (a rotation restarts the screen at once and does
            // not count).
            if (mStartedCount == 0 && !activity.isChangingConfigurations() && isLogin()) {
                isLocked = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
