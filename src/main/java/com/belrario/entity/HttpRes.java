package com.belrario.entity;

/**
 * Reply envelope that FastJsonCallback and JJSOAFastJsonCallback bind with fastjson.
 * data is kept as a String: fastjson turns a nested JSON object or array into its JSON text,
 * which the callers parse again. errorCode is compared with "99997" at login.
 */
public class HttpRes {

    private boolean success;
    private String data;
    private String errorMsg;
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
