package com.belrario.banking.deal.entity;

/**
 * Reply envelope read by DealApi.getResponsePage. data is a String holding the JSON text of the
 * payload, which the callers parse again; the failure text is in responseMsg.
 */
public class ResponseDealPage {

    private boolean success;
    private String data;
    private String responseMsg;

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

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
