/*
 * Stores app settings in the private SharedPreferences file "configurationInfo" through one lazily
 * created instance that keeps the preferences and an editor in static fields. getInstance must run
 * first: it builds the instance on its first call and hands out a new editor on every call, which
 * each setter fills and commits at once. Getters read straight from the preferences with a fixed
 * default. Search history is stored as a count key plus one numbered key per entry.
 */
package com.belrario.banking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {

	private static PreferenceUtils mPreferenceUtils;
	private static SharedPreferences mSharedPreferences;
	/**
	 * Shared by every setter, the static putBoolean included; only getInstance assigns it, so any
	 * write needs a prior getInstance call.
	 */
	private static SharedPreferences.Editor editor;
	public static final String PREFERENCE_NAME = "configurationInfo";

	public static String ISFIRSTPW = "isFirstPw";// 是否为第一次设置密码
	private String CITY_CODE = "cityCode";
	private String CITY_NAME = "cityName";
	private String PASSWORD_STATE = "password_state";
	private String SERVERNAME = "servername";
	private String SEARCH_HISTORY = "searchHistory";
	private String VERSIONS = "versions";

	private PreferenceUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static PreferenceUtils getInstance(Context cxt) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new PreferenceUtils(cxt);
		}
		// Runs on every call, not just the first, so each caller gets a new editor; a Context
		// passed after the first call is not used.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}

	public static void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(String key) {
		return mSharedPreferences.getBoolean(key, false);
	}

	public void setServername(String value) {
		editor.putString(SERVERNAME, value);
		editor.commit();
	}

	public String getServername() {
		return mSharedPreferences.getString(SERVERNAME, "");
	}

	public void setPasswordLock(int value) {
		editor.putInt(PASSWORD_STATE, value);
		editor.commit();
	}

	public int getPasswordLock() {
		return mSharedPreferences.getInt(PASSWORD_STATE, 0);
	}

	public void setVersions(String value) {
		editor.putString(VERSIONS, value);
		editor.commit();
	}

	public String getVersions() {
		return mSharedPreferences.getString(VERSIONS, "");
	}

	public void setCityCode(String value) {
		editor.putString(CITY_CODE, value);
		editor.commit();
	}

	public String getCityCode() {
		return mSharedPreferences.getString(CITY_CODE, "");
	}

	public void setCityName(String value) {
		editor.putString(CITY_NAME, value);
		editor.commit();
	}

	public String getCityName() {
		return mSharedPreferences.getString(CITY_NAME, "");
	}

	public void setBoolean(String tag, boolean flag) {
		editor.putBoolean(tag, flag);
		editor.commit();
	}

	public boolean getBooleanValue(String tag) {
		return mSharedPreferences.getBoolean(tag, false);
	}

	/**
	 * 保存搜索历史记录
	 * 
	 */
	public void setSearchHistory(String key) {
		List<String> mList = getSearchHistory();
		if (!TextUtils.isEmpty(key)) {
			// Caps the history at ten by dropping the oldest entry at index 0 first, so with ten
			// stored, adding one still leaves ten. Duplicates are not checked, so one term can
			// appear twice.
			if (mList.size() >= 10) {
				mList.remove(0);
			}
			mList.add(key);
			editor.putInt("Search_size", mList.size());
			// Rewrites every numbered key from 0, because dropping index 0 shifts each entry down
			// one slot.
			for (int i = 0; i < mList.size(); i++) {
				editor.remove("Search_" + i);
				editor.putString("Search_" + i, mList.get(i));
			}
			editor.commit();
		}

	}

	/**
	 * 获取搜索历史
	 */
	public List<String> getSearchHistory() {
		List<String> list = new ArrayList<String>();
		list.clear();
		int size = mSharedPreferences.getInt("Search_size" /* 键 */, 0 /* 默认值 */);
		for (int i = 0; i < size; i++) {
			// A missing numbered key yields a null element instead of being skipped.
			list.add(mSharedPreferences.getString("Search_" + i,
					null));
		}
		return list;
	}

	/**
	 * 清空搜索列表
	 * 
	 */
	public void clearSearchHistory() {
		List<String> mList = getSearchHistory();
		editor.putInt("Search_size" /* 键 */, mList.size() /* 值 */);
		for (int i = 0; i < mList.size(); i++) {
			editor.remove("Search_" + i);
		}
		// Removing the count key last means a later getSearchHistory reads a size of 0 and returns
		// an empty list.
		editor.remove("Search_size");
		editor.commit();
	}
}
