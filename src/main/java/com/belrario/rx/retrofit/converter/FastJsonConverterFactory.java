package com.belrario.rx.retrofit.converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

/**
 * Retrofit converter on fastjson: hands on to fastjson's own Retrofit2ConverterFactory.
 */
public class FastJsonConverterFactory {

    private FastJsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
