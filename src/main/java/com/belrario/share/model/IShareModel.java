/*
 * Contract for sending a share to QQ, Qzone or Tencent Weibo. Each method reports the outcome
 * through an OnShareListener rather than a return value.
 */
package com.belrario.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belrario.share.presenter.OnShareListener;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public interface IShareModel {

    void loadQQShareInfo(Context context, Tencent mTencent, Bundle params, OnShareListener listener);

    void loadQzoneShareInfo(Context context, Tencent mTencent, Bundle params, OnShareListener listener);

    /**
     * Takes the WeiboAPI client plus the access token, app key, coordinates and picture needed to
     * post an image.
     */
    void loadTencentWeiboShareInfo(WeiboAPI mWeiboAPI, Context context, String accessToken, String appKey,
                                   double longitude, double latitude, Bitmap picBitmap,
                                   int jing, int wei, HttpCallback httpCallback, Object object, int type, OnShareListener listener);
}
