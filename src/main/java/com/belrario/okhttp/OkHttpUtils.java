package com.belrario.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.belrario.okhttp.callback.BaseCallback;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Entry point of the OkHttp request chains: {@code OkHttpUtils.post().url(u).params(m).headers(h).build().execute(cb)}.
 * Every call is sent asynchronously on one shared OkHttpClient; the callback's result or error is
 * delivered on the Android main thread, because callbacks change views and post UI events.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final int POST = 0;
    private static final int GET = 1;
    private static final int POST_FILE = 2;

    /** POST with the params as a UTF-8 form body. */
    public static RequestBuilder post() {
        return new RequestBuilder(POST);
    }

    /** GET with the params appended to the query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(GET);
    }

    /** POST with the params as a multipart/form-data body. */
    public static RequestBuilder postFile() {
        return new RequestBuilder(POST_FILE);
    }

    /**
     * Collects url, params, headers and tag. Params may hold non-String values (they are sent
     * through String.valueOf); the headers map is copied, since RequestHeaderUtils reuses one map.
     */
    public static class RequestBuilder {
        private final int method;
        private String url;
        private Object tag;
        private Map<String, ?> params;
        private Map<String, String> headers;

        RequestBuilder(int method) {
            this.method = method;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            this.headers = headers == null ? null : new LinkedHashMap<String, String>(headers);
            return this;
        }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // OkHttp rejects null header values.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (tag != null) {
                builder.tag(tag);
            }
            if (method == GET) {
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, ?> entry : params.entrySet()) {
                        urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                builder.url(urlBuilder.build()).get();
            } else if (method == POST) {
                FormBody.Builder form = new FormBody.Builder(Charset.forName("UTF-8"));
                if (params != null) {
                    for (Map.Entry<String, ?> entry : params.entrySet()) {
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                builder.url(url).post(form.build());
            } else {
                RequestBody body;
                if (params == null || params.isEmpty()) {
                    // A multipart body needs at least one part; with no params an empty body is sent.
                    body = RequestBody.create(null, new byte[0]);
                } else {
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, ?> entry : params.entrySet()) {
                        multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    body = multipart.build();
                }
                builder.url(url).post(body);
            }
            return new RequestCall(builder.build());
        }
    }

    /**
     * A built request. execute enqueues it; the body is parsed by the callback on the OkHttp
     * thread and the result (or the error) is handed over on the main thread.
     */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final BaseCallback<T> callback) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(callback, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            sendError(callback, new IOException("HTTP " + response.code() + " " + request.url()));
                            return;
                        }
                        final T result;
                        try {
                            result = callback.parseResponseBody(response.body().string());
                        } catch (Exception e) {
                            sendError(callback, e);
                            return;
                        }
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.deliverResult(result);
                            }
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static void sendError(final BaseCallback<?> callback, final Exception e) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    callback.deliverError(e);
                }
            });
        }
    }
}
