package com.belrario.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;

import standin.oa.OaUserProvider;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for start-up and login: the OA app on the phone, and a launch from the home screen. */
public final class StartUp {

    private StartUp() {
    }

    /** Installs the OA app stand-in with this user logged in to it (null = nobody). */
    public static void installOaApp(JSONObject user) {
        OaUserProvider.user = user;
        Robolectric.setupContentProvider(OaUserProvider.class, OaUserProvider.AUTHORITY);
        PackageInfo info = new PackageInfo();
        info.packageName = OaUserProvider.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = OaUserProvider.PACKAGE;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // its home-screen entry, which getLaunchIntentForPackage finds
        ComponentName launcher = new ComponentName(OaUserProvider.PACKAGE, OaUserProvider.PACKAGE + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
    }

    /**
     * Starts the launcher activity as the home screen does, lets the splash run, grants the
     * permissions it asks for as the user would, and returns the intent of the screen it opens.
     */
    public static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }
}
