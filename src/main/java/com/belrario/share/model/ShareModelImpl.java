/*
 * Performs shares through the Tencent SDKs and maps each SDK callback onto OnShareListener's
 * complete, error and cancel methods. QQ and Qzone shares are posted to the handler from
 * ThreadManager.getMainHandler, so they start asynchronously whatever thread calls them. The
 * Tencent Weibo share calls addPic directly and sorts the returned ModelResult into one of the
 * three listener outcomes.
 */
package com.belrario.share.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belrario.share.presenter.OnShareListener;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class ShareModelImpl implements IShareModel {


    @Override
    public void loadQQShareInfo(final Context context, final Tencent tencent, final Bundle params, final OnShareListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null Tencent instance makes the share do nothing, and no listener method is
                // ever called.
                if (null != tencent) {
                    // The context is cast to Activity, so passing any other Context throws
                    // ClassCastException inside the posted Runnable.
                    tencent.shareToQQ((Activity) context, params, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            listener.onComplete();
                        }

                        @Override
                        public void onError(UiError uiError) {
                            // The UiError details are dropped, so the listener only learns that an
                            // error happened.
                            listener.onError();
                        }

                        @Override
                        public void onCancel() {
                            listener.onCancel();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadQzoneShareInfo(final Context context, final Tencent tencent, final Bundle params, final OnShareListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != tencent) {
                    // Same flow as the QQ share, with the same null check and Activity cast, but
                    // the target is Qzone.
                    tencent.shareToQzone((Activity) context, params, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            listener.onComplete();
                        }

                        @Override
                        public void onError(UiError uiError) {
                            listener.onError();
                        }

                        @Override
                        public void onCancel() {
                            listener.onCancel();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadTencentWeiboShareInfo(WeiboAPI mWeiboAPI, Context context, String accessToken,
                                          String appKey, double longitude, double latitude, Bitmap picBitmap,
                                          int jing, int wei, HttpCallback httpCallback, Object object, int type, final OnShareListener listener) {
        mWeiboAPI.addPic(context, accessToken, appKey, longitude, latitude, picBitmap, jing, wei,
                new HttpCallback() {
                    @Override
                    public void onResult(Object object) {
                        // A null result returns without notifying the listener, so the caller gets
                        // no callback at all.
                        if (null == object) {
                            return;
                        } else {
                            ModelResult mResult = (ModelResult) object;
                            // Expiry is checked before success, so an expired result reports
                            // onError even if it is marked successful. A failure that has not
                            // expired is reported as onCancel.
                            if (mResult.isExpires()) {
                                listener.onError();
                            } else {
                                if (mResult.isSuccess()) {
                                    listener.onComplete();
                                } else {
                                    listener.onCancel();
                                }
                            }
                        }

                    }
                }, null, 4);
    }
}
