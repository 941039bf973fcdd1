package com.belrario.utils;

import android.content.Context;

import com.belrario.banking.utils.ActivityUtils;

/**
 * Closes the app's screens on logout, through the app's activity registry (ActivityUtils).
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Finishes every registered activity. Only when killProcess is true is the process ended
     * as well; LoginOut passes false because it opens the login screen right after.
     */
    public void AppExit(Context context, boolean killProcess) {
        ActivityUtils.getInstance(context).close();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
