/*
 * Turns a ShareInfo into parameter bundles for QQ, Qzone and Tencent Weibo and hands each to a
 * ShareModelImpl, passing itself as the listener for the result. The static Constants.type is
 * shared state: requestQQShare sets it to 3 when it appends a source suffix, onComplete posts a
 * ShareEvent through EventBus only when it is nonzero, and each of the three outcome callbacks
 * resets it to 0. Tencent Weibo sharing first reads a stored access token. Without one, it runs
 * SDK authorization, stores the returned token, and then performs the same share from the success
 * callback.
 */
package com.belrario.share.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belrario.share.Constants;
import com.belrario.share.model.IShareModel;
import com.belrario.share.model.ShareEvent;
import com.belrario.share.model.ShareInfo;
import com.belrario.share.model.ShareModelImpl;
import com.belrario.share.ui.Authorize;
import com.belrario.share.ui.IShareView;
import com.belrario.utils.ToastUtil;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class SharePresenterImpl implements ISharePresenter,OnShareListener {

    private IShareView shareView;
    private IShareModel shareModel;
    private Context context;
    private ShareInfo shareInfo;
    private Tencent tencent;
    private OnShareListener onShareListener;
    private HttpCallback callback;
    private Location mLocation;
    private WeiboAPI weiboAPI;

    /**
     * Creates the model and the Tencent instance once per presenter. onShareListener is this
     * object, so both QQ branches report to the callbacks below.
     */
    public SharePresenterImpl(IShareView shareView, Context context, ShareInfo shareInfo) {
        this.shareView = shareView;
        this.context = context;
        this.shareInfo = shareInfo;
        shareModel = new ShareModelImpl();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        onShareListener = this;
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        // Clearing the type here keeps a cancelled share's pending type from being posted by a
        // later onComplete.
        Constants.type = 0;
    }

    @Override
    public void onError() {
        Toast.makeText(context, "分享错误", Toast.LENGTH_SHORT).show();
        Constants.type = 0;
    }

    @Override
    public void onComplete() {
        Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
        // A zero type means no event was requested, so only the toast is shown. After a QQ share
        // with the source suffix, type 3 is posted with success true.
        if (Constants.type != 0){
            ShareEvent event = new ShareEvent();
            event.success = true;
            event.type = Constants.type;
            EventBus.getDefault().post(event);
        }
        Constants.type = 0;
    }

    @Override
    public void requestQQShare() {

        Bundle params = new Bundle();
        Log.i("share",shareInfo.toString());
        // Share way 201 sends only a local image path and the app name. With an empty path it
        // shows a toast and sends nothing to the model.
        if (shareInfo.getShareWay() == 201) {
            if (TextUtils.isEmpty(shareInfo.getLocalImageUrl())) {
                ToastUtil.showToast(context,"图片地址为null");
            } else {
                params.putString("imageLocalUrl", shareInfo.getLocalImageUrl());
                params.putString("appName", shareInfo.getAppName());
                params.putInt("req_type", 5);
                params.putInt("cflag", 2);
                shareModel.loadQQShareInfo(context, tencent, params, onShareListener);
            }
        } else {
            // Share type 1 replaces the caller's title and summary with fixed text.
            if (shareInfo.getShareType() == 1) {
                params.putString("title","示例房产•真房源");
                params.putString("summary", "【亲测有效】靠谱真房源，我信这家，发现一套很适合你的哦！");
            } else {
                params.putString("title", shareInfo.getTitle());
                params.putString("summary", shareInfo.getSummary());
            }
            if (shareInfo.isAddShareSource()) {
                // The source marker is appended as a path segment, so a target of a/b becomes
                // a/b/3. Type 3 is recorded so that onComplete posts it.
                String targetUrl = String.format(Locale.getDefault(), "%s/3", shareInfo.getTargetUrl());
                params.putString("targetUrl", targetUrl);
                Constants.type = 3;
            } else {
                params.putString("targetUrl", shareInfo.getTargetUrl());
            }
            // An empty remote image falls back to the local path, which may itself be empty.
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                params.putString("imageUrl", shareInfo.getImageUrl());
            } else {
                params.putString("imageUrl", shareInfo.getLocalImageUrl());
            }
            params.putString("appName", shareInfo.getAppName());
            params.putString("site", shareInfo.getSite());
            shareModel.loadQQShareInfo(context, tencent, params, this);
        }
    }

    @Override
    public void requestQzoneShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        params.putString("targetUrl", shareInfo.getTargetUrl());
        params.putString("summary", shareInfo.getSummary());
        params.putString("appName", shareInfo.getAppName());
        params.putString("site", shareInfo.getSite());
        // The list holds at most one entry: the local path when it is set, otherwise the remote
        // url. It is sent empty when both are empty.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (TextUtils.isEmpty(shareInfo.getLocalImageUrl())) {
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                imageUrls.add(shareInfo.getImageUrl());
            }
        } else {
            imageUrls.add(shareInfo.getLocalImageUrl());
        }
        params.putStringArrayList("imageUrl", imageUrls);
        shareModel.loadQzoneShareInfo(context, tencent, params, this);
    }

    @Override
    public void requestTencentWeiboShare() {

        // A stored non-empty token means authorization already happened, so the share goes out at
        // once. Otherwise authorization runs, and the share happens in its success callback.
        String accessToken = Util.getSharePersistent(context, "ACCESS_TOKEN");
        if (accessToken != null && !"".equals(accessToken)) {
            AccountModel account = new AccountModel(accessToken);
            weiboAPI = new WeiboAPI(account);
            String content = shareInfo.getSummary();
            // The coordinates stay 0 unless mLocation has been set.
            double longitude = 0d;
            double latitude= 0d;
            if (mLocation != null) {
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();

            }
            Resources res = context.getResources();
            // The image comes from a drawable resource id in ShareInfo, not from the image urls
            // used for QQ.
            Bitmap bmp= BitmapFactory.decodeResource(res, shareInfo.getResource());
            // The format string and the remaining numeric arguments are passed through unchanged.
            // This call mirrors the one in onAuthPassed, so a change here must be made in both
            // places.
            shareModel.loadTencentWeiboShareInfo(weiboAPI,context,content,"json",longitude,latitude,bmp,0, 0, callback,  null, 4,this);

        } else {
            Toast.makeText(context, "未授权跳转到授权页面", Toast.LENGTH_SHORT).show();
            // Long.valueOf throws NumberFormatException if the configured APP_KEY is missing or
            // not numeric.
            long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
            String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
            auth(appid, app_secket);
        }

    }

    //授权
    private void auth(long appid, String app_secket) {
        // The listener is registered before AuthHelper.auth starts the flow, and each of the four
        // outcomes below unregisters it again.
        AuthHelper.register(context, appid, app_secket, new OnAuthListener() {

            @Override
            public void onWeiBoNotInstalled() {
                Log.e("TxWeibo", "onWeiBoNotInstalled");
                AuthHelper.unregister(context);
                // When the Weibo client is absent, authorization falls back to the Authorize
                // activity; a version mismatch is handled the same way.
                Intent i = new Intent(context,
                        Authorize.class);
                context.startActivity(i);

            }

            @Override
            public void onWeiboVersionMisMatch() {
                Log.e("TxWeibo", "onWeiboVersionMisMatch");
                AuthHelper.unregister(context);
                Intent i = new Intent(context,
                        Authorize.class);
                context.startActivity(i);
            }

            @Override
            public void onAuthFail(int result, String err) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                Log.e("TxWeibo", "result : " + result);
                AuthHelper.unregister(context);
            }

            @Override
            public void onAuthPassed(String name, WeiboToken token) {
                Toast.makeText(context, "passed", Toast.LENGTH_SHORT).show();


                // 存储授权参数
                Util.saveSharePersistent(context, "ACCESS_TOKEN",
                        token.accessToken);
                Util.saveSharePersistent(context, "EXPIRES_IN",
                        String.valueOf(token.expiresIn));
                Util.saveSharePersistent(context, "OPEN_ID", token.openID);
                // The refresh token is stored empty, and the authorization time is stored in
                // seconds since the epoch.
                Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
                Util.saveSharePersistent(context, "CLIENT_ID",
                        Util.getConfig().getProperty("APP_KEY"));
                Util.saveSharePersistent(context, "AUTHORIZETIME",
                        String.valueOf(System.currentTimeMillis() / 1000l));
                AuthHelper.unregister(context);


                // With the new token, the share proceeds exactly as in the already-authorized
                // branch of requestTencentWeiboShare.
                AccountModel account = new AccountModel(token.accessToken);
                weiboAPI = new WeiboAPI(account);
                String content = shareInfo.getSummary();
                double longitude = 0d;
                double latitude= 0d;
                if (mLocation != null) {
                    longitude = mLocation.getLongitude();
                    latitude = mLocation.getLatitude();

                }
                Resources res = context.getResources();
                Bitmap bmp=BitmapFactory.decodeResource(res, shareInfo.getResource());
                shareModel.loadTencentWeiboShareInfo(weiboAPI,context,content,"json",longitude,latitude,bmp,0, 0, callback,  null, 4,onShareListener);
            }
        });

        // Starts the SDK flow only after registration, so the results arrive in the listener
        // above.
        AuthHelper.auth(context, "");
    }

}
