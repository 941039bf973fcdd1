package com.belrario.analytics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Identity used by the analytics upload, and readers of the app's manifest data.
 */
public class AnalyticsUtils {

    /** User of the upload: pref "USER_ID", else "workerId" (set by AnalyticsApi). */
    public static String userId;
    /** Phone of the upload: pref "PHONE", else "phone" (set by AnalyticsApi). */
    public static String phone;

    /**
     * Value of the application's &lt;meta-data android:name="key"&gt; in the manifest, for example the
     * UMENG_CHANNEL. Returns null when the key is absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            // A numeric value is stored as an Integer, so it is read as an Object.
            Object value = appInfo.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The application's label (android:label of the application).
     */
    public static String getApplicationName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
