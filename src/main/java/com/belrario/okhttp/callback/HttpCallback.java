package com.belrario.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Parses the reply into an instance of the given class and posts it on the default EventBus.
 * Errors are only logged.
 */
public class HttpCallback extends BaseCallback<Object> {

    private final Class<?> mClass;

    public HttpCallback(Map<String, String> params, Class<?> c) {
        super(null, params);
        mClass = c;
    }

    @Override
    public Object parseResponseBody(String body) throws Exception {
        Object result = JSON.parseObject(body, mClass);
        if (result == null) {
            throw new JSONException("empty response");
        }
        return result;
    }

    @Override
    public void deliverResult(Object result) {
        EventBus.getDefault().post(result);
    }
}
