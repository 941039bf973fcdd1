/*
 * Retrofit interface for GET requests to absolute URLs. download streams the body instead of
 * buffering it in memory, while loadString fetches the whole body; both return Observables.
 */
package com.belrario.rx.retrofit.service;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @GET
    Observable<ResponseBody> loadString(@Url String url);
}
