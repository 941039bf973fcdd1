/*
 * Passes the reply body on unparsed, because parseResponseBody returns it as is; only transport
 * errors and non-2xx statuses reach _onError, after the base class has logged them.
 */
package com.belrario.okhttp.callback;

import android.content.Context;

import java.util.Map;

/**
 * Hands the raw reply body to the caller, which parses it itself.
 */
public abstract class StringCallback extends BaseCallback<String> {

    /**
     * The context is accepted but not stored.
     */
    public StringCallback(Context context, String url, Map<String, ?> params) {
        super(url, params);
    }

    public abstract void onResponse(String response);

    public abstract void _onError(Throwable e);

    @Override
    public String parseResponseBody(String body) {
        return body;
    }

    @Override
    public void deliverResult(String result) {
        onResponse(result);
    }

    @Override
    public void deliverError(Exception e) {
        super.deliverError(e);
        _onError(e);
    }
}
