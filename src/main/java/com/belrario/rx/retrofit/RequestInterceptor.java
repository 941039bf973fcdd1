package com.belrario.rx.retrofit;

import com.belrario.utils.RequestHeaderUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the default request headers (RequestHeaderUtils.getRequestHeaders) to every Retrofit
 * request, leaving out null values.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Copied at once: RequestHeaderUtils refills one shared map on every call.
        Map<String, String> headers = new HashMap<String, String>(RequestHeaderUtils.getRequestHeaders());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
