/*
 * A thin facade that builds an OkHttpUtils request from a URL, optional form params and headers,
 * then executes it with the caller's callback. The methods differ only in the builder (post, get
 * or postFile), the callback type and the header source. Most take headers from
 * RequestHeaderUtils.getRequestHeaders(). OkHttpOANewApi uses the caller's map instead, and the
 * six-argument OkHttpJJSOAApi builds headers from service, method and version codes. The instance
 * holds no state, so the synchronized getInstance only guards its one-time creation.
 */
package com.belrario.okhttp.utils;

import android.content.Context;
import android.util.Log;

import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.okhttp.callback.StringCallback;
import com.belrario.utils.RequestHeaderUtils;

import java.util.Map;

public class NetworkTask {

    private static NetworkTask networkTask;

    public static synchronized NetworkTask getInstance() {
        if (networkTask == null) {
            networkTask = new NetworkTask();
        }
        return networkTask;
    }

    public void OkHttpNoteApi(String url, Map<String, ?> params, FastJsonCallback callback) {
        Map<String, String> map = RequestHeaderUtils.getRequestHeaders();
        map.toString();
        // params must be non-null here, because its toString is logged before the request is
        // built.
        Log.d("====", params.toString());
        OkHttpUtils.post().url(url).params(params).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void OkHttpNoteApi(String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.post().url(url).params(params).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    /**
     * Headers come only from headParams; RequestHeaderUtils is not consulted for this call.
     */
    public void OkHttpOANewApi(String url, Map<String, String> params, Map<String,String> headParams,FastJsonCallback callback) {
        OkHttpUtils.post().url(url).params(params).headers(headParams).build().execute(callback);
    }


    public void getApi(Context context,String url, FastJsonCallback callback) {
        OkHttpUtils.get().url(url).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void getApi(String url, Context context, StringCallback callback) {
        OkHttpUtils.get().url(url).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void getApiFast(String url, Context context, JJSOAFastJsonCallback callback) {
        OkHttpUtils.get().url(url).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    /**
     * Uses the postFile builder with no params; the overload below adds form params to the same
     * builder.
     */
    public void postFile(String url, StringCallback callback) {
        OkHttpUtils.postFile().url(url).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void postFile(String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.postFile().url(url).params(params).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void OkHttpJJSOAApi(String url, Map<String, String> params, JJSOAFastJsonCallback callback) {
        OkHttpUtils.post().url(url).params(params).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    /**
     * Builds exactly the same request as the three-argument OkHttpJJSOAApi.
     */
    public void OkHttpJJSOAApi2(String url, Map<String, String> params, JJSOAFastJsonCallback callback) {
        OkHttpUtils.post().url(url).params(params).headers(RequestHeaderUtils.getRequestHeaders()).build().execute(callback);
    }

    public void OkHttpJJSOAApi(String url, String serviceCode, String methodCode, String apiVersion, Map<String, String> params, JJSOAFastJsonCallback callback) {
        // Headers come from getCloudOfficeRequestHeaders with the three codes rather than from the
        // default header set.
        OkHttpUtils.post().url(url).params(params).headers(RequestHeaderUtils.getCloudOfficeRequestHeaders(serviceCode, methodCode, apiVersion)).build().execute(callback);
    }

}
