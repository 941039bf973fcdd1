/*
 * Stand-in for HttpCallback of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a
 * vendor jar that no package registry serves. The answer of an API call.
 */
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {

    /** The result of the call (a ModelResult for WeiboAPI), or null when there is none. */
    void onResult(Object object);
}
