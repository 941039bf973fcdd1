/*
 * Reads the reply body as an HttpRes envelope and passes it on to onResponse; a null parse result
 * becomes a JSONException, so it goes to deliverError instead of onResponse.
 */
package com.belrario.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belrario.entity.HttpRes;

import java.util.Map;

/**
 * Base of the callbacks that read the reply as an HttpRes envelope.
 */
public abstract class HttpResCallback extends BaseCallback<HttpRes> {

    protected HttpResCallback(String url, Map<String, ?> params) {
        super(url, params);
    }

    /**
     * Runs on the main thread through deliverResult, always with a non-null envelope.
     */
    public abstract void onResponse(HttpRes response);

    @Override
    public HttpRes parseResponseBody(String body) throws Exception {
        HttpRes res = JSON.parseObject(body, HttpRes.class);
        if (res == null) {
            throw new JSONException("empty response");
        }
        return res;
    }

    @Override
    public void deliverResult(HttpRes result) {
        onResponse(result);
    }
}
