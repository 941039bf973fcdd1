/*
 * Retrofit service with two POST endpoints. Each sends its map as URL-encoded form fields and
 * returns an Observable of the HttpResult wrapper.
 */
package com.belrario.banking.api;

import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.rx.retrofit.result.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface JJSOAService {

    /**
     * 根据id获取主表信息
     */
    @FormUrlEncoded
    @POST("/jjstax/app/querySfMainById")
    Observable<HttpResult<SfMain>> querySfMainById(@FieldMap Map<String, String> options);

    /**
     * 更新明细
     */
    @FormUrlEncoded
    @POST("/jjstax/app/updateSfDetail")
    Observable<HttpResult<String>> updateSfDetail(@FieldMap Map<String, String> options);



}
