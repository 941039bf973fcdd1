package com.belrario.banking.guide.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belrario.banking.deal.utils.WebViewUtil;
import com.belrario.utils.RequestHeaderUtils;

/**
 * Plays a video page (a deal-server url containing /jjstax/ftconfig/video, extra "url") in a
 * WebView. When the page asks for full screen, its video view is laid over the content in
 * landscape and the WebView is hidden; leaving full screen (or Back) restores the page.
 */
public class PlayVideoWebViewActivity extends Activity {

    private FrameLayout rootLayout;
    private WebView webView;
    private VideoChromeClient chromeClient;
    /** The page's full-screen video view, or null while the page is shown normally. */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int orientationBeforeFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);
        webView = new WebView(this);
        rootLayout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the page's host stay in this WebView, with the same headers as the deal
                // pages; others open in the browser.
                if (!WebViewUtil.openOtherHost(PlayVideoWebViewActivity.this, getIntent().getStringExtra("url"), url)) {
                    view.loadUrl(url, RequestHeaderUtils.getRequestHeaders());
                }
                return true;
            }
        });
        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url, RequestHeaderUtils.getRequestHeaders());
    }

    private class VideoChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                // Already full screen: refuse the second view.
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            rootLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            orientationBeforeFullScreen = getRequestedOrientation();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            rootLayout.removeView(customView);
            customView = null;
            webView.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(orientationBeforeFullScreen);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (customView != null) {
            chromeClient.onHideCustomView();
        }
        rootLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
