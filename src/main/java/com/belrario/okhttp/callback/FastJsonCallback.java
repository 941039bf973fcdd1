package com.belrario.okhttp.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belrario.entity.HttpRes;
import com.belrario.utils.CommonUtil;

import java.util.Map;

/**
 * Parses the reply into an HttpRes. Errors reach _onError as a message that can be shown to the
 * user.
 */
public abstract class FastJsonCallback extends BaseCallback<HttpRes> {

    private final Context mContext;

    public FastJsonCallback(Context context, String url, Map<String, ?> params) {
        super(url, params);
        mContext = context;
    }

    public abstract void onResponse(HttpRes response);

    public abstract void _onError(String errorMessage);

    @Override
    public HttpRes parseResponseBody(String body) throws Exception {
        HttpRes res = JSON.parseObject(body, HttpRes.class);
        if (res == null) {
            throw new JSONException("empty response");
        }
        return res;
    }

    @Override
    public void deliverResult(HttpRes result) {
        onResponse(result);
    }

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
