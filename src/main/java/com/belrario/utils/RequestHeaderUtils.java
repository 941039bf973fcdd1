/*
 * Builds request header maps from device info and the signed-in user's stored preferences. All
 * three builders refill one shared static map, clearing it first. A map returned earlier therefore
 * changes whenever any builder runs again, so callers that keep it must copy it. The static
 * strings hold the last value read. channel and appName are loaded only once and kept until
 * setNull.
 */
package com.belrario.utils;

import android.content.Context;

import com.belrario.analytics.utils.AnalyticsUtils;
import com.belrario.base.activity.BaseApplication;
import com.belrario.prefs.UserPreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHeaderUtils {

	static Map<String, String> map;
	public static String worKerId;
	public static String authorization;
	public static String channel;
	public static String appName;
	public static String mobileNo;
	public static String headerURL;
	public static String token;

	/**
	 * After this, channel and appName are read again on next use, and the next builder call makes
	 * a new map.
	 */
	public static void setNull() {
		worKerId = null;
		authorization = null;
		channel = null;
		appName = null;
		mobileNo = null;
		headerURL = null;
		map = null;
	}

	/**
	 * Unlike the no-argument builder, this adds the model unencoded and App_name, and omits
	 * appName, token and empNo.
	 */
	public static Map<String, String> getRequestHeaders(Context context) {
		if (null != map)
			map.clear();
		if (null == map)
			map = new HashMap<String, String>();
		map.put("clientId", "Android");
		map.put("version", BaseApplication.VERSION);
		map.put("uuid", DeviceUtil.getUUID(context));
		map.put("MobileModel", DeviceUtil.getClientModel(context));
		map.put("OpId", getWorkerId(context));
		map.put("Authorization", getAuthorization(context));
		map.put("source", getChannel(context));
		map.put("App_name", "JJSBanking");
		map.put("mobileNo", getMobileNo(context));
		return map;
	}

	public static String getToken(Context context) {
		token = UserPreferenceUtils.getInstance(context).getToken();
		return token;
	}
	
	/**
	 * 使用应用上下文构造请求header
	 * @return
	 */
	public static Map<String, String> getRequestHeaders() {
		// Uses the application context, so BaseApplication's instance must already exist.
		Context context = BaseApplication.getInstance().getApplicationContext();
		if (null != map)
			map.clear();
		if (null == map)
			map = new HashMap<String, String>();
		map.put("clientId", "Android");
		map.put("version", BaseApplication.VERSION);
		map.put("uuid", DeviceUtil.getUUID(context));
		String name = DeviceUtil.getClientModel(context);
		try {
			// Encoding keeps spaces and non-ASCII characters valid in a header; for example "A B"
			// becomes "A+B". If encoding fails, MobileModel is left out.
			map.put("MobileModel", URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e) { // android默认就是UTF-8的编码.
			e.printStackTrace();
		}
		map.put("OpId", getWorkerId(context));
		map.put("Authorization", getAuthorization(context));
		map.put("source", getChannel(context));
		map.put("mobileNo", getMobileNo(context));

		map.put("appName", "android-ajy");
		map.put("token", getToken(context));
		// empNo carries the same worker id as OpId.
		map.put("empNo", getWorkerId(context));
		
		map.toString();
		return map;
	}

	/**
	 * 
	 * 构造云办公 header请求
	 * @param serviceCode
	 * @param methodCode
	 * @param version
	 * @return
	 */
	
	public static Map<String, String> getCloudOfficeRequestHeaders(String serviceCode, String methodCode,
			String version) {
		// serviceCode, methodCode and the version come from the arguments; the rest comes from
		// stored user data and the device.
		Context context = BaseApplication.getInstance().getApplicationContext();
		if (null != map)
			map.clear();
		if (null == map)
			map = new HashMap<String, String>();
		map.put("serviceCode", serviceCode);
		map.put("methodCode", methodCode);

		map.put("empNo", UserPreferenceUtils.getInstance(context).getWorkerNo());
		map.put("empNumber", getWorkerId(context));
		map.put("deptNumber", UserPreferenceUtils.getInstance(context).getDeptNumber());// 组织门店编号

		// If the worker name is null, encode throws, and both empName and deptName are skipped. A
		// null dept name skips only deptName. Either way v, imei, appName and token are still
		// added.
		try {
			// 汉字要转码
			map.put("empName", URLEncoder.encode(UserPreferenceUtils.getInstance(context).getWorkerName(), "UTF-8"));
			map.put("deptName", URLEncoder.encode(UserPreferenceUtils.getInstance(context).getDeptName(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("v", version);// 版本号
		map.put("imei", DeviceUtil.getImeiCode(context));// IMEI

		map.put("appName","android-ajy");
		map.put("token",getToken(context));

		return map;
	}

	/**
	 * Read fresh from preferences on every call, unlike channel.
	 */
	public static String getWorkerId(Context context) {
		worKerId = UserPreferenceUtils.getInstance(context).getWorkerId();
		return worKerId;
	}

	public static String getAuthorization(Context context) {
		authorization = UserPreferenceUtils.getInstance(context).getAuthorization();
		return authorization;
	}

	/**
	 * Read from the manifest meta-data once; a null result is looked up again on the next call.
	 */
	public static String getChannel(Context context) {
		if (channel == null) {
			channel = AnalyticsUtils.getAppMetaData(context, "UMENG_CHANNEL");
		}
		return channel;
	}

	public static String getApplicationName(Context context) {
		if (appName == null) {
			appName = AnalyticsUtils.getApplicationName(context);
		}
		return appName;
	}

	public static String getMobileNo(Context context) {
		UserPreferenceUtils userPreferenceUtils = UserPreferenceUtils.getInstance(context);
		// Falls back from phone to phone1 to phone2; the result is empty only if all three are
		// empty.
		mobileNo = userPreferenceUtils.getStringValue(userPreferenceUtils.phone);
		if (mobileNo == null || mobileNo.isEmpty()) {
			mobileNo = userPreferenceUtils.getStringValue(userPreferenceUtils.phone1);
		}
		if (mobileNo == null || mobileNo.isEmpty()) {
			mobileNo = userPreferenceUtils.getStringValue(userPreferenceUtils.phone2);
		}
		return mobileNo;
	}
}
