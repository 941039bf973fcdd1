package com.belrario.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.entity.Request;
import com.belrario.entity.RequestList;

import java.util.List;

public class RequestUtil {

	/** 请求
	 * 请求
	 * @param result String json字符串
	 * @return Request
	 */
	public static Request requestBasic(String result){
		// Any parse failure gives a fallback Request with false and placeholder code and message
		// instead of an exception.
		Request request;
		try {
			request = JSON.parseObject(result,Request.class);
		}catch (Exception e){
			request = new Request(false,"错误码","错误信息","");
		}
		return request;
	}

	/** 数组
	 * 数组
	 * @param result JSON字符串
	 * @return RequestList
	 */
	public static RequestList RequestListBasic(String result){
		RequestList request;
		try {
			request = JSON.parseObject(result,RequestList.class);
		}catch (Exception e){
			request = new RequestList(false,"错误码","错误信息","");
		}
		return request;
	}


	/**  异常
	 * json对象
	 * @param data JSON字符串
	 * @return JSONObject
	 */
	public static JSONObject dataJson(String data){
		// No catch here, so malformed input throws to the caller.
		return JSON.parseObject(data);
	}

	/** 异常
	 * 存储对象
	 * @param data JSON字符串
	 * @param c JavaBean
	 * @return Object 拿到后需要强转
	 */
	public static Object dataJson(String data,Class<?> c){
		return JSON.parseObject(data,c);
	}

	/** 异常
	 * 获取Object
	 * @param data JSON字符串
	 * @param c JavaBean
	 * @return Object 拿到后需要强转
	 */
	public static Object dateJson(String data,Class<?> c){
		Object o;
		try {
			 // Parses only the top-level data field; for {"data":{"id":1}} the object {"id":1} is
			 // mapped to c. Any failure returns null.
			 o = JSON.parseObject(dataJson(data).getString("data"),c);
		} catch (Exception e) {
			e.printStackTrace();
			o = null;
		}
		return o;
	}

	/**  异常
	 * 获取对象数组
	 * @param data JSON字符串
	 * @param c JavaBean
	 * @return List 拿到后需要强转
	 */
	public static List<?> dateArrayJson(String data,Class<?> c){
		List list = null;
		try {
			// Failures are swallowed and give null, so callers cannot tell bad input from a
			// missing list.
			list = JSON.parseArray(data,c);
		}catch (Exception e){}
		return  list;
	}

	/** 异常
	 * 获取对象数组
	 * @param data JSON字符串
	 * @param str 存储数组的字段名
	 * @param c JavaBean
	 * @return List 拿到后需要强转
	 */
	public static List<?> strArrayJson(String data,String str,Class<?> c){
		List list = null;
		try {
			// Reads data.<str>; with str "list", {"data":{"list":[...]}} yields that array parsed
			// as c.
			list = JSON.parseArray(dataJson(data).getJSONObject("data").getString(str),c);
		}catch (Exception e){}
		return list;
	}

}
