/*
 * Base RxJava subscriber that passes each emitted item to onSuccess. Every error is first printed
 * as a stack trace and then replaced by one fixed network-failure message, which goes to _onError.
 */
package com.belrario.rx.retrofit.subscriber;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Subscriber
 */

public abstract class HttpResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException){

        }


        _onError(new Throwable("请求失败，请检查您的网络，或稍后再试！"));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }


    /**
     * 成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 失败或错误方法
     * 主动调用，更加灵活
     */
    public abstract void _onError(Throwable errorMsg);

}
