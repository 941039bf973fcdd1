package com.belrario.utils;

import android.content.Context;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.HttpCallback;
import com.belrario.okhttp.callback.HttpCallbackList;

import java.util.Map;

/**
 * 网络请求工具类
 */
public class HttpUtils {

	/**
	 * post 请求
	 * @param url：请求地址
	 * @param context：上下文，用作请求tag
	 * @param params: 请求参数
	 * @param c ：解析类
	 */
	public static void post(String url,Context context, Map<String, String> params, Class<?> c) {
		// params must be non-null because toString is called on it before the request is sent.
		JLog.i("", url + "?" + params.toString());
		OkHttpUtils.post().url(url).tag(context).params(params).build().execute(new HttpCallback(params,c));
	}
	
	public static void postJsonArray(String url,Context context, Map<String, String> params, Class<?> c) {
		JLog.i("", url + "?" + params.toString());
		// Same request as post, but the response is handled by HttpCallbackList.
		OkHttpUtils.post().url(url).tag(context).params(params).build().execute(new HttpCallbackList(params,c));
	}
	
	/**
	 * get 请求
	 * @param url：请求地址
	 * @param context：上下文，用作请求tag
	 * @param params: 请求参数
	 * @param c ：解析类
	 */
	public static void get(String url,Context context, Map<String, String> params, Class<?> c){
		// Unlike post, this request is not logged.
		OkHttpUtils.get().url(url).tag(context).params(params).build().execute(new HttpCallback(params, c));
	}
	
	
}
