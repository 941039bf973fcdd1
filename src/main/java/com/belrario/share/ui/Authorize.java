package com.belrario.share.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belrario.common.R;
import com.tencent.weibo.sdk.android.api.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Tencent Weibo authorisation in a web page, used when the Weibo app is missing or too old. When
 * the page redirects to the app's redirect address with an access token, the token is stored as
 * the in-app sign-in stores it and the screen closes.
 */
public class Authorize extends Activity {

    private String redirectUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirectUri = Util.getConfig().getProperty("REDIRECT_URI");
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(redirectUri)) {
                    onRedirect(url);
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(authorizeUrl());
    }

    /** The authorisation page asking for a token for this app. */
    private String authorizeUrl() {
        String redirect;
        try {
            redirect = URLEncoder.encode(redirectUri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            redirect = redirectUri;
        }
        return getString(R.string.share_weibo_authorize_url) + "?client_id=" + Util.getConfig().getProperty("APP_KEY")
                + "&response_type=token&redirect_uri=" + redirect;
    }

    /**
     * The redirect carries access_token, expires_in and openid in its fragment; without a token
     * the authorisation failed.
     */
    private void onRedirect(String url) {
        String fragment = Uri.parse(url).getEncodedFragment();
        Uri values = Uri.parse("?" + (fragment == null ? "" : fragment));
        String accessToken = values.getQueryParameter("access_token");
        if (TextUtils.isEmpty(accessToken)) {
            Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Util.saveSharePersistent(this, "ACCESS_TOKEN", accessToken);
        Util.saveSharePersistent(this, "EXPIRES_IN", values.getQueryParameter("expires_in"));
        Util.saveSharePersistent(this, "OPEN_ID", values.getQueryParameter("openid"));
        Util.saveSharePersistent(this, "REFRESH_TOKEN", "");
        Util.saveSharePersistent(this, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
        Util.saveSharePersistent(this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
