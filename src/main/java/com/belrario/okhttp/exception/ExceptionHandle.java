/*
 * Turns a failed request into an ApiException that carries a numeric code and a display message in
 * Chinese. handleException checks for a non-null Response first, then tests the exception type in
 * a fixed order, and falls back to code 1000 with the unknown-error text. The ConnectException
 * case reads the Context that getInstance stores in a static field, so getInstance must run before
 * handleException can choose that message.
 */
package com.belrario.okhttp.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;
import com.belrario.utils.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Response;

public class ExceptionHandle {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    private static ExceptionHandle exceptionHandle;
    private static Context mContext;

    /**
     * Every call replaces the stored Context, even when the single instance already exists, so the
     * most recent caller's Context is the one handleException uses.
     */
    public static ExceptionHandle getInstance(Context context){
        mContext = context;
        if(exceptionHandle == null){
            exceptionHandle = new ExceptionHandle();
        }
        return exceptionHandle;
    }

    public static ApiException handleException(Response response, Exception e){
        ApiException ex;
        // A non-null response wins over the exception type. The switch has only a default branch,
        // so a 404 and a 503 alike give code 1003 and the network-error text.
        if(response!= null){
            ex = new ApiException(e, 1003);
            switch(response.code()){
                default:
                    ex.setDisplayMessage("网络错误");
                    break;
            }
            return ex;
        }else if(e instanceof ServerException){ //服务器返回的错误
            ServerException resultException = (ServerException)e;
            ex = new ApiException(resultException, resultException.code);
            ex.setDisplayMessage(resultException.message);
            return ex;
        }else if (e instanceof JSONPathException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, 1001);
            ex.setDisplayMessage("解析错误");
            return ex;
        }else if(e instanceof SSLHandshakeException){
            ex = new ApiException(e, 1005);
            ex.setDisplayMessage("证书验证失败");
            return ex;
        }else if(e instanceof SocketTimeoutException){
            ex = new ApiException(e, 1006);
            ex.setDisplayMessage("连接超时");
            return ex;
        }else if(e instanceof ConnectException){
            ex = new ApiException(e, 1002);
            // Tells "no network at all" apart from "network present but the connection failed";
            // both cases keep code 1002.
            if(!NetworkUtil.isNetAvailable(mContext)){
                ex.setDisplayMessage("亲，您当前网络不佳哦");
            }else{
                ex.setDisplayMessage("连接失败");
            }
            return ex;
        }else {
            ex = new ApiException(e, 1000);
            ex.setDisplayMessage("未知错误");
            return ex;
        }
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing instance, for example
     * getInstance(ctx).new ServerException(). Its public code and message fields are copied into
     * the ApiException as they stand.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

}
