/*
 * Stand-in for UiError of the Tencent Open SDK (QQ / Qzone share, com.tencent.tauth), a vendor jar
 * that no package registry serves. Why a request failed.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
