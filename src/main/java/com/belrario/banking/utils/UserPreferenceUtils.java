/*
 * Stores the signed-in user's profile, authorization, token and push values in the same private
 * preferences file, "configurationInfo", that PreferenceUtils uses, so keys with equal names are
 * shared and a write through either class is seen by the other. A single lazily created instance
 * keeps the preferences and an editor in static fields, and getInstance must run before any
 * setter, since only it assigns the editor. Each setter puts one value and commits at once, and
 * each getter reads directly with a fixed default, an empty string for text.
 */
package com.belrario.banking.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息 并实现单例模式
 * 
 */
public class UserPreferenceUtils {

	private static UserPreferenceUtils mPreferenceUtils;
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor editor;
	public static final String PREFERENCE_NAME = "configurationInfo";

	/**
	 * These key names are public so callers can pass them to setString and getStringValue; the
	 * phone and dept manager keys have no dedicated accessors here.
	 */
	public String phone = "phone";
	public String phone1 = "phone1";
	public String phone2 = "phone2";
	public String WORKERID = "workerId";
	public String AUTHORIZATION = "authorization";
	public String DEPTMANAGERID = "deptManagerId";
	public String DEPTMANAGERNAME = "deptManagerName";
	private String HEADPIC = "headPic"; // 头像
	/**
	 * Of the named keys, only this one and CITYNAME equal keys in PreferenceUtils, so setCityCode
	 * or setCityName in either class overwrites the value the other reads.
	 */
	private String CITYCODE = "cityCode"; // 城市编号
	private String CITYNAME = "cityName"; // 城市名称
	private String AREACODE = "areaCode"; // 行政编码
	private String AREANAME = "areaName"; // 行政名称
	private String PLACECODE = "placeCode"; // 商圈编号
	private String PLACENAME = "placeName"; // 商圈名称
	private String WORKYEAR = "workYear"; // 从业年限
	/**
	 * Held as one string; any JSON in it is neither built nor parsed by this class.
	 */
	private String SERVICEJSON = "serviceJson"; // 主营
	private String SERVICEAREA = "serviceArea"; // 服务区域
	private String DEPTNAME = "deptName"; // 部门名称
	private String DEPTNUMBER = "deptNumber"; // 部门编码
	private String WORKERNAME = "workerName"; // 用户名
	private String DUTYNAME = "dutyName"; // 职务
	private String PARTTIME = "partTime";
	private String SHARAREA = "sharArea";
	private String OPSHARECODE = "opShareCode"; // 运营编号
	private String OPSHARE = "opShare"; // 运营名称
	private String WORKERNO = "workerNo"; //工号
	private String PUSHTAG = "pushTag";    //推送别名
	private String TOKEN = "token";
	

	private UserPreferenceUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}
	
	public String getPushTag() {
		return mSharedPreferences.getString(PUSHTAG, "");
	}

	public void setPushTag(String value) {
		editor.putString(PUSHTAG, value);
		editor.commit();
	}

	public static UserPreferenceUtils getInstance(Context cxt) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new UserPreferenceUtils(cxt);
		}
		// Reassigned on every call, so all setters after it share this editor; a Context passed
		// after the first call is not used.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}

	/**
	 * Generic write for any key, including the public key fields above; commit writes
	 * synchronously and its boolean result is not passed back to the caller.
	 */
	public void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * No dedicated setter exists for AUTHORIZATION, so within this class only setString can store
	 * it; until then this returns an empty string.
	 */
	public String getAuthorization() {
		return mSharedPreferences.getString(AUTHORIZATION, "");
	}

	/**
	 * Returns an empty string both for an absent key and for a key stored as empty, so callers
	 * cannot tell the two apart.
	 */
	public String getStringValue(String key) {
		return mSharedPreferences.getString(key, "");
	}

	public void setOpShare(String value) {
		editor.putString(OPSHARE, value);
		editor.commit();
	}

	public String getOpShare() {
		return mSharedPreferences.getString(OPSHARE, "");
	}

	public void setOpShareCode(String value) {
		editor.putString(OPSHARECODE, value);
		editor.commit();
	}
	public String getWorkerNo() {
		return mSharedPreferences.getString(WORKERNO, "");
	}

	public void setWorkerNo(String value) {
		editor.putString(WORKERNO, value);
		editor.commit();
	}

	public String getOpShareCode() {
		return mSharedPreferences.getString(OPSHARECODE, "");
	}

	public void setSharArea(String value) {
		editor.putString(SHARAREA, value);
		editor.commit();
	}

	public String getSharArea() {
		return mSharedPreferences.getString(SHARAREA, "");
	}

	public void setPartTime(boolean value) {
		editor.putBoolean(PARTTIME, value);
		editor.commit();
	}

	public boolean getPartTime() {
		// Unlike the other getters, defaults to true when partTime has never been stored.
		return mSharedPreferences.getBoolean(PARTTIME, true);
	}

	public void setDutyName(String value) {
		editor.putString(DUTYNAME, value);
		editor.commit();
	}

	public String getDutyName() {
		return mSharedPreferences.getString(DUTYNAME, "");
	}

	public void setWorkerName(String value) {
		editor.putString(WORKERNAME, value);
		editor.commit();
	}

	public String getWorkerName() {
		return mSharedPreferences.getString(WORKERNAME, "");
	}

	public void setDeptNumber(String value) {
		editor.putString(DEPTNUMBER, value);
		editor.commit();
	}

	public String getDeptNumber() {
		return mSharedPreferences.getString(DEPTNUMBER, "");
	}

	public void setDeptName(String value) {
		editor.putString(DEPTNAME, value);
		editor.commit();
	}

	public String getDeptName() {
		return mSharedPreferences.getString(DEPTNAME, "");
	}

	public void setWorkerId(String value) {
		editor.putString(WORKERID, value);
		editor.commit();
	}

	public String getWorkerId() {
		return mSharedPreferences.getString(WORKERID, "");
	}

	public void setHeadPic(String value) {
		editor.putString(HEADPIC, value);
		editor.commit();
	}

	public String getHeadPic() {
		return mSharedPreferences.getString(HEADPIC, "");
	}

	public void setCityCode(String value) {
		editor.putString(CITYCODE, value);
		editor.commit();
	}

	public String getCityCode() {
		return mSharedPreferences.getString(CITYCODE, "");
	}

	public void setCityName(String value) {
		editor.putString(CITYNAME, value);
		editor.commit();
	}

	public String getCityName() {
		return mSharedPreferences.getString(CITYNAME, "");
	}

	public void setAreaCode(String value) {
		editor.putString(AREACODE, value);
		editor.commit();
	}

	public String getAreaCode() {
		return mSharedPreferences.getString(AREACODE, "");
	}

	public void setAreaName(String value) {
		editor.putString(AREANAME, value);
		editor.commit();
	}

	public String getAreaName() {
		return mSharedPreferences.getString(AREANAME, "");
	}

	public void setPlaceCode(String value) {
		editor.putString(PLACECODE, value);
		editor.commit();
	}

	public String getPlaceCode() {
		return mSharedPreferences.getString(PLACECODE, "");
	}

	public void setPlaceName(String value) {
		editor.putString(PLACENAME, value);
		editor.commit();
	}

	public String getPlaceName() {
		return mSharedPreferences.getString(PLACENAME, "");
	}

	/**
	 * Work years are kept as a string, so no number check or range applies.
	 */
	public void setWorkYear(String value) {
		editor.putString(WORKYEAR, value);
		editor.commit();
	}

	public String getWorkYear() {
		return mSharedPreferences.getString(WORKYEAR, "");
	}

	public void setServiceJson(String value) {
		editor.putString(SERVICEJSON, value);
		editor.commit();
	}

	public String getServiceJson() {
		return mSharedPreferences.getString(SERVICEJSON, "");
	}

	public void setServiceArea(String value) {
		editor.putString(SERVICEAREA, value);
		editor.commit();
	}

	public String getServiceArea() {
		return mSharedPreferences.getString(SERVICEAREA, "");
	}
	/**
	 * Returns an empty string until setToken has committed a value.
	 */
	public String getToken() {
		return mSharedPreferences.getString(TOKEN, "");
	}

	public void setToken(String token) {
		editor.putString(TOKEN, token);
		editor.commit();
	}
}
