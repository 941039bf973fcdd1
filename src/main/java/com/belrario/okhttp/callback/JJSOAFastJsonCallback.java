package com.belrario.okhttp.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belrario.entity.HttpRes;

import java.util.Map;

/**
 * Callback of the cloud-office (JJSOA) requests: parses the reply into an HttpRes and passes
 * errors on as the exception itself.
 */
public abstract class JJSOAFastJsonCallback extends BaseCallback<HttpRes> {

    public JJSOAFastJsonCallback(Context context, String url, Map<String, ?> params) {
        super(url, params);
    }

    public abstract void onResponse(HttpRes response);

    public abstract void _onError(Throwable e);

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

    @Override
    public void deliverError(Exception e) {
        super.deliverError(e);
        _onError(e);
    }
}
