/*
 * Stand-in for ThreadManager of the Tencent Open SDK (com.tencent.open.utils), a vendor jar that no
 * package registry serves. Only the main-thread handler the app posts its share requests to.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    private static Handler mainHandler;

    /** A Handler on the main looper. */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
