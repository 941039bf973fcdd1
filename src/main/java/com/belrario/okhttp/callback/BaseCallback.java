package com.belrario.okhttp.callback;

import android.util.Log;

import java.util.Map;

/**
 * Common base of the request callbacks. OkHttpUtils parses the body on the OkHttp thread with
 * parseResponseBody, then calls deliverResult, or deliverError for a transport error, a non-2xx
 * status or a parse failure, on the main thread. url and params are kept only for the error log.
 */
public abstract class BaseCallback<T> {

    private final String mUrl;
    private final Map<String, ?> mParams;

    protected BaseCallback(String url, Map<String, ?> params) {
        mUrl = url;
        mParams = params;
    }

    /** Turns the response body into the result; a thrown exception goes to deliverError. */
    public abstract T parseResponseBody(String body) throws Exception;

    /** Hands the parsed result to the caller's method (main thread). */
    public abstract void deliverResult(T result);

    /** Logs the failure; subclasses then hand it to the caller's error method (main thread). */
    public void deliverError(Exception e) {
        Log.w("OkHttpUtils", "request failed: " + mUrl + " " + mParams, e);
    }
}
