/*
 * Wraps the "configurationInfo" SharedPreferences file, which UserPreferenceUtils also opens, so
 * the two classes share keys such as cityCode and cityName. getInstance must run before any static
 * put or get, because it fills the static preferences and editor fields; each call also starts a
 * fresh editor. Every setter commits at once. Search history lives in the same file as a
 * Search_size count plus entries Search_0 to Search_(size-1), capped at ten.
 */
package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// SharedPreferences 工具类
public class PreferenceUtils {
    public static final String PREFERENCE_NAME = "configurationInfo";
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    private static PreferenceUtils mPreferenceUtils;
    public static String ISFIRSTPW = "isFirstPw";
    private String CITY_CODE = "cityCode";
    private String CITY_NAME = "cityName";

    private String PASSWORD_STATE = "password_state";

    private String SERVERNAME = "servername";
    private String VERSIONS = "versions";

    private PreferenceUtils(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first Context decides which preferences are opened; later Contexts only cause a new
     * editor to be created.
     */
    public static PreferenceUtils getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtils(cxt);
        }
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    public static void putString(String key,String value){
        PreferenceUtils.editor.putString(key, value);
        PreferenceUtils.editor.commit();
    }

    public static String getString(String key){
       return mSharedPreferences.getString(key, "");
    }

    public static void putBoolean(String key,boolean value){
        PreferenceUtils.editor.putBoolean(key, value);
        PreferenceUtils.editor.commit();
    }

    public static boolean getBoolean(String key){
        return mSharedPreferences.getBoolean(key, false);
    }



    public void setServername(String paramStr) {
        PreferenceUtils.editor.putString(SERVERNAME, paramStr);
        PreferenceUtils.editor.commit();
    }
    public String getServername() {
        return mSharedPreferences.getString(SERVERNAME, "");
    }



    public void setPasswordLock(int paramStr) {
        PreferenceUtils.editor.putInt(PASSWORD_STATE, paramStr);
        PreferenceUtils.editor.commit();
    }

    public int getPasswordLock(){
        // An unset lock state reads as 0, and the string getters here read "" when a key is
        // missing.
        return mSharedPreferences.getInt(PASSWORD_STATE, 0);
    }

    public void setVersions(String paramStr) {
        PreferenceUtils.editor.putString(VERSIONS, paramStr);
        PreferenceUtils.editor.commit();
    }

    public String getVersions(){
        return mSharedPreferences.getString(VERSIONS, "");
    }

    // 保存城市码
    public void setCityCode(String paramStr) {
        PreferenceUtils.editor.putString(CITY_CODE, paramStr);
        PreferenceUtils.editor.commit();
    }

    // 读取城市码
    public String getCityCode() {
        return mSharedPreferences.getString(CITY_CODE, "");
    }

    // 保存城市名
    public void setCityName(String paramStr) {
        PreferenceUtils.editor.putString(CITY_NAME, paramStr);
        PreferenceUtils.editor.commit();
    }

    // 读取城市名
    public String getCityName() {
        return mSharedPreferences.getString(CITY_NAME, "");
    }

    public void setBoolean(String tag,boolean flag){
        PreferenceUtils.editor.putBoolean(tag, flag);
        PreferenceUtils.editor.commit();
    }

    public boolean getBooleanValue(String tag){
        return mSharedPreferences.getBoolean(tag, false);
    }

    /**
     * Reads the stored list, drops the oldest entry once ten are held, appends key and rewrites
     * every slot. With ten terms stored, adding an eleventh removes index 0, shifts the rest down
     * one slot and puts the new term at Search_9. Null or empty keys change nothing, and a
     * repeated term is stored again rather than moved.
     */
    public void setSearchHistory(String key){
        List<String> mList = getSearchHistory();
        if (!TextUtils.isEmpty(key)) {
            if (mList.size() >= 10) {
                mList.remove(0);
            }
            mList.add(key);
            PreferenceUtils.editor.putInt("Search_size", mList.size());
            for (int i = 0; i < mList.size(); i++) {
                PreferenceUtils.editor.remove("Search_" + i);
                PreferenceUtils.editor.putString("Search_" + i, mList.get(i));
            }
            PreferenceUtils.editor.commit();
        }
    }

    public List<String> getSearchHistory(){
        List<String> list = new ArrayList<>();
        list.clear();
        // A missing Search_n entry is added as null, so the list still has size entries.
        int size = mSharedPreferences.getInt("Search_size", 0);
        for (int i = 0; i < size; i++) {
            list.add(mSharedPreferences.getString("Search_" + i, null));
        }
        return list;
    }

    /**
     * Removes every Search_n slot and then the count. Because the removal of Search_size follows
     * the put in the same editor, the count is gone after commit and getSearchHistory returns an
     * empty list.
     */
    public void clearSearchHistory(){
        List<String> mList = getSearchHistory();
        PreferenceUtils.editor.putInt("Search_size", mList.size());
        for (int i = 0; i < mList.size(); i++) {
            PreferenceUtils.editor.remove("Search_" + i);
        }
        PreferenceUtils.editor.remove("Search_size");
        PreferenceUtils.editor.commit();
    }

}
