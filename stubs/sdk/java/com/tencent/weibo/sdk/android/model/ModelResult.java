/*
 * Stand-in for ModelResult of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. The outcome of an API call: success, or refused
 * because the access token is missing or has expired, or refused for another reason.
 */
package com.tencent.weibo.sdk.android.model;

public class ModelResult {

    private final boolean success;
    private final boolean expires;

    public ModelResult(boolean success, boolean expires) {
        this.success = success;
        this.expires = expires;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The access token is missing or no longer valid: the user must authorise again. */
    public boolean isExpires() {
        return expires;
    }
}
