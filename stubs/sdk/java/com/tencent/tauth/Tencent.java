/*
 * Stand-in for Tencent of the Tencent Open SDK (QQ / Qzone share, com.tencent.tauth), a vendor jar
 * that no package registry serves. Nothing leaves the device: a share request is checked as the
 * service checks it (a target address and a title for a link, an image that exists) and then
 * answered through the listener on the main thread, onError for a refused request, onComplete
 * otherwise. The last request is kept in lastShared.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class Tencent {

    /** req_type of a QQ share that sends only a local image. */
    private static final int QQ_TYPE_IMAGE = 5;
    /** errorCode of a refused request. */
    private static final int ERROR_PARAM = -6;

    /** A copy of the parameters of the last shareToQQ or shareToQzone call; null before the first. */
    public static volatile Bundle lastShared;

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Shares to a QQ friend. A link (any req_type but 5) needs "targetUrl", "title" and an image
     * ("imageUrl": a web address or an existing file); an image share (req_type 5) needs an
     * existing "imageLocalUrl".
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShared = new Bundle(params);
        String error;
        if (params.getInt("req_type", 1) == QQ_TYPE_IMAGE) {
            error = imageExists(params.getString("imageLocalUrl")) ? null : "imageLocalUrl: no image";
        } else if (TextUtils.isEmpty(params.getString("targetUrl"))) {
            error = "targetUrl is missing";
        } else if (TextUtils.isEmpty(params.getString("title"))) {
            error = "title is missing";
        } else if (!imageExists(params.getString("imageUrl"))) {
            error = "imageUrl: no image";
        } else {
            error = null;
        }
        answer(listener, error);
    }

    /**
     * Shares to Qzone: needs "targetUrl", "title" and at least one image in the "imageUrl" list.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShared = new Bundle(params);
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        String error;
        if (TextUtils.isEmpty(params.getString("targetUrl"))) {
            error = "targetUrl is missing";
        } else if (TextUtils.isEmpty(params.getString("title"))) {
            error = "title is missing";
        } else if (images == null || images.isEmpty() || !imageExists(images.get(0))) {
            error = "imageUrl: no image";
        } else {
            error = null;
        }
        answer(listener, error);
    }

    /** An image is a web address or a file that exists. */
    private static boolean imageExists(String image) {
        if (TextUtils.isEmpty(image)) {
            return false;
        }
        return image.startsWith("http://") || image.startsWith("https://") || new File(image).isFile();
    }

    private void answer(final IUiListener listener, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(new UiError(ERROR_PARAM, "参数错误", error));
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("appid", appId);
                } catch (JSONException e) {
                    // not reached: keys and values are plain
                }
                listener.onComplete(response);
            }
        });
    }
}
