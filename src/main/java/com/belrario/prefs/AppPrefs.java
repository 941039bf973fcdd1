/*
 * Each get call builds a new AppPrefs on the BasePrefs store named "AppPrefs"; ISFIRST is a key
 * name for that store.
 */
package com.belrario.prefs;

import android.content.Context;

public class AppPrefs extends BasePrefs {
  private static final String PREFS_NAME = "AppPrefs";

  private AppPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  public static AppPrefs get(Context context) {
    return new AppPrefs(context);
  }

  public static final String ISFIRST = "ISFIRST";
}
