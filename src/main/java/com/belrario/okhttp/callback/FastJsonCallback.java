package com.belrario.okhttp.callback;

import android.content.Context;

import com.belrario.utils.CommonUtil;

import java.util.Map;

/**
 * Parses the reply into an HttpRes. Errors reach _onError as a message that can be shown to the
 * user.
 */
public abstract class FastJsonCallback extends HttpResCallback {

    private final Context mContext;

    public FastJsonCallback(Context context, String url, Map<String, ?> params) {
        super(url, params);
        mContext = context;
    }

    public abstract void _onError(String errorMessage);

    @Override
    public void deliverError(Exception e) {
        super.deliverError(e);
        if (mContext != null && !CommonUtil.hasNetWorkConection(mContext)) {
            _onError("网络链接失败");
        } else {
            _onError("请求服务器失败，请稍后再试");
        }
    }
}
