package com.belrario.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.belrario.banking.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base class: the singleton, the list of open activities, the lock flag, the version
 * sent in the request headers and the Retrofit base address.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** Retrofit base address (the deal server); it ends with "/" as Retrofit requires. */
    public static String BASE_URL;

    /** The app's versionName, sent as the "version" request header. */
    public static String VERSION;

    /** Activities currently open, kept by the base activities. */
    public List<Activity> list = new ArrayList<Activity>();

    /** Whether the gesture lock screen must be shown. */
    public boolean isLocked;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BASE_URL = getString(R.string.deal_server_url) + "/";
        try {
            VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
