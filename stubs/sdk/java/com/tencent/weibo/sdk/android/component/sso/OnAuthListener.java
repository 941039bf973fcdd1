/*
 * Stand-in for OnAuthListener of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. The outcome of a sign-in through the Weibo app.
 */
package com.tencent.weibo.sdk.android.component.sso;

public interface OnAuthListener {

    /** The Weibo app is not on the device. */
    void onWeiBoNotInstalled();

    /** The installed Weibo app is too old for sign-in. */
    void onWeiboVersionMisMatch();

    void onAuthFail(int result, String err);

    void onAuthPassed(String name, WeiboToken token);
}
