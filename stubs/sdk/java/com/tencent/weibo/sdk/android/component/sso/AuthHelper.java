/*
 * Stand-in for AuthHelper of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. Sign-in through the Weibo app: the app no longer
 * exists, so auth always reports onWeiBoNotInstalled to the registered listener.
 */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper {

    private static OnAuthListener listener;

    /** Keeps the listener that auth reports to. */
    public static void register(Context context, long appId, String appSecret, OnAuthListener onAuthListener) {
        listener = onAuthListener;
    }

    public static void unregister(Context context) {
        listener = null;
    }

    /** Starts the sign-in; reports that the Weibo app is not installed. */
    public static boolean auth(Context context, String extra) {
        OnAuthListener current = listener;
        if (current != null) {
            current.onWeiBoNotInstalled();
        }
        return false;
    }
}
