package com.belrario.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Parses the reply, a JSON array, into a List of the given class and posts the list on the
 * default EventBus. Errors are only logged.
 */
public class HttpCallbackList extends BaseCallback<List<?>> {

    private final Class<?> mClass;

    public HttpCallbackList(Map<String, String> params, Class<?> c) {
        super(null, params);
        mClass = c;
    }

    @Override
    public List<?> parseResponseBody(String body) throws Exception {
        List<?> result = JSON.parseArray(body, mClass);
        if (result == null) {
            throw new JSONException("empty response");
        }
        return result;
    }

    @Override
    public void deliverResult(List<?> result) {
        EventBus.getDefault().post(result);
    }
}
