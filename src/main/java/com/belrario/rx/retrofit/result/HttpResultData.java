package com.belrario.rx.retrofit.result;

/**
 * Reply wrapper of the TestService sample call getTopMovieRxJavaRe. No member is read.
 */
public class HttpResultData<T> {
}
