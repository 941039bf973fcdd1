/*
 * Test Retrofit interface for the relative top250 endpoint, paged by the start and count query
 * parameters. The result comes back as a plain Call, as an Observable of the entity, or as an
 * Observable wrapped in HttpResultData.
 */
package com.belrario.rx.retrofit.test;

import com.belrario.rx.retrofit.result.HttpResultData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TestService {

    @GET("top250")
    Call<TestEntity> getMovieRetrofit(@Query("start") int start, @Query("count") int count);

    @GET("top250")
    Observable<TestEntity> getTopMovieRxJava(@Query("start") int start, @Query("count") int count);

    @GET("top250")
    Observable<HttpResultData<TestEntity>> getTopMovieRxJavaRe(@Query("start") int start, @Query("count") int count);
}
