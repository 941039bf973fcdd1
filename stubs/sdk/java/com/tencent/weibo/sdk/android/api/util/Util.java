/*
 * Stand-in for Util of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a vendor jar
 * that no package registry serves. The SDK's stored values (authorisation results) in the app's
 * SharedPreferences, and the SDK configuration the app is registered with (placeholders here).
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.util.Properties;

public class Util {

    private static final String PREFS_NAME = "ANDROID_SDK";
    private static Properties config;

    /** The stored value, or "" when there is none. */
    public static String getSharePersistent(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * APP_KEY (numeric), APP_KEY_SEC and REDIRECT_URI of the registered app. The values are
     * placeholders; the redirect address is only matched, never loaded.
     */
    public static synchronized Properties getConfig() {
        if (config == null) {
            config = new Properties();
            config.setProperty("APP_KEY", "801000000");
            config.setProperty("APP_KEY_SEC", "YOUR_TENCENT_WEIBO_APP_SECRET");
            config.setProperty("REDIRECT_URI", "http://127.0.0.1/weibo/callback");
        }
        return config;
    }
}
