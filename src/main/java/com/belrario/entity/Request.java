package com.belrario.entity;

/**
 * Reply envelope parsed by RequestUtil.requestBasic. data holds the JSON text of the
 * payload object. The four-argument constructor builds the fallback reply when parsing fails.
 */
public class Request {

    private boolean success;
    private String code;
    private String msg;
    private String data;

    public Request() {
    }

    public Request(boolean success, String code, String msg, String data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
