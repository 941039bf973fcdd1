package com.belrario.rx.retrofit.result;

/**
 * Reply envelope of the Retrofit services (JJSOAService), bound by the fastjson converter:
 * success, the payload as T and, on failure, errorMsg.
 */
public class HttpResult<T> {

    private boolean success;
    private T data;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
