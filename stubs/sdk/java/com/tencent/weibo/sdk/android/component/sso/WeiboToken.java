/*
 * Stand-in for WeiboToken of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. The result of a sign-in through the Weibo app.
 */
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {

    public String accessToken;
    public long expiresIn;
    public String openID;
}
