package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base for preference files: wraps the private SharedPreferences file of the given name.
 */
public class BasePrefs {

    private final SharedPreferences prefs;

    public BasePrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
