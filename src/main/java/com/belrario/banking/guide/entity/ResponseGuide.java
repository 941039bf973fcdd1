package com.belrario.banking.guide.entity;

/**
 * Reply envelope read by getResponsePage (GuideApi, JsqApi), with the failure text in errorMsg.
 * data is a String holding the JSON text of the payload.
 */
public class ResponseGuide {

    private boolean success;
    private String data;
    private String errorMsg;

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
}
