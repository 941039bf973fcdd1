/*
 * Builds Retrofit instances that share one OkHttpClient setup: 30-second timeouts, body-level
 * logging, RequestInterceptor, FastJson conversion and RxJava Observable support. getRetrofit
 * caches a single Retrofit in a static field on first use, while createService builds a fresh
 * Retrofit and client on every call. Both methods first rewrite the static BASE_URL from their
 * argument, and fall back to BaseApplication.BASE_URL when it is null or empty.
 */
package com.belrario.rx.retrofit.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belrario.base.activity.BaseApplication;
import com.belrario.rx.retrofit.RequestInterceptor;
import com.belrario.rx.retrofit.converter.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpUtils{

    //设置默认超时时间
    private static final int DEFAULT_TIMEOUT = 30;
    private static String BASE_URL = BaseApplication.BASE_URL;
    private static Retrofit retrofit;

    private HttpUtils(){}

    public static HttpUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes the holder class only on the first getInstance call, so INSTANCE is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static final HttpUtils INSTANCE = new HttpUtils();
    }

    public static Retrofit getRetrofit(@Nullable String baseUrl){
        if (!TextUtils.isEmpty(baseUrl)){
            BASE_URL = baseUrl;
        }else {
            BASE_URL = BaseApplication.BASE_URL;
        }

        // The base URL is used only when the instance is first built. If the first call passes a
        // URL and a later call passes null, BASE_URL resets to the default, but the returned
        // Retrofit still targets the first URL.
        if (retrofit == null) {
            //创建Retrofit
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(BASE_URL)
                    .build();
        }
        return retrofit;
    }

    /**
     * 获取okhttpclient
     * @return okhttpclient实例
     */
    private static okhttp3.OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // As a network interceptor, the logger sees requests as they go on the wire, after the
        // application interceptor RequestInterceptor (added below) has run.
        httpClientBuilder.addNetworkInterceptor(loggingInterceptor);

        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //拦截器
        httpClientBuilder.addInterceptor(new RequestInterceptor());


        return httpClientBuilder.build();
    }

    /**
     * 其实也可以替换{@link Retrofit#create(Class)} 这个方法
     * */
    public <S> S createService(Class<S> serviceClass,@Nullable String baseUrl){

        if (!TextUtils.isEmpty(baseUrl)){
            BASE_URL = baseUrl;
        }else {
            BASE_URL = BaseApplication.BASE_URL;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

}
