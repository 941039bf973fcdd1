package com.belrario.okhttp.callback;

import android.content.Context;


import java.util.Map;

/**
 * Callback of the cloud-office (JJSOA) requests: parses the reply into an HttpRes and passes
 * errors on as the exception itself.
 */
public abstract class JJSOAFastJsonCallback extends HttpResCallback {

    public JJSOAFastJsonCallback(Context context, String url, Map<String, ?> params) {
        super(url, params);
    }

    public abstract void _onError(Throwable e);

    @Override
    public void deliverError(Exception e) {
        super.deliverError(e);
        _onError(e);
    }
}
