/*
 * Stand-in for AccountModel of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. The signed-in account an API call is made for.
 */
package com.tencent.weibo.sdk.android.model;

public class AccountModel {

    private final String accessToken;

    public AccountModel(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
