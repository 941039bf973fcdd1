/*
 * Stand-in for WeiboAPI of the Tencent Weibo Android SDK (com.tencent.weibo.sdk.android), a vendor
 * jar that no package registry serves (the service itself has been discontinued). Nothing leaves
 * the device: a post is checked as the service checks it and answered with a ModelResult through
 * the callback on the main thread.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {

    private final AccountModel account;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeiboAPI(AccountModel account) {
        this.account = account;
    }

    /**
     * Posts content with a picture. Without an access token the result is "expires"; without
     * content or picture it is a failure; otherwise a success.
     */
    public void addPic(Context context, String content, String format, double longitude, double latitude,
                       Bitmap pic, int syncflag, int compatibleflag, final HttpCallback callback,
                       Object targetClass, int resultType) {
        final ModelResult result;
        if (account == null || TextUtils.isEmpty(account.getAccessToken())) {
            result = new ModelResult(false, true);
        } else if (TextUtils.isEmpty(content) || pic == null) {
            result = new ModelResult(false, false);
        } else {
            result = new ModelResult(true, false);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
