/*
 * Shows an invitation web page in a WebView and lets the page drive sharing. onCreate binds views,
 * registers with EventBus and loads the url intent extra. Links are routed through WebViewUtil or
 * reloaded in place with request headers, a loading dialog covers only the first load, and back
 * navigation walks the WebView history before finishing. A share WebViewEvent opens a ShareDialog
 * and keeps its content in args, and a later successful ShareEvent turns args and the share type
 * into the registerSource url given to IvtApi.
 */
package com.belrario.banking.invitation.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.deal.event.WebViewEvent;
import com.belrario.banking.deal.utils.InJavaScript;
import com.belrario.banking.deal.utils.WebViewUtil;
import com.belrario.banking.invitation.api.IvtApi;
import com.belrario.share.model.ShareEvent;
import com.belrario.share.model.ShareInfo;
import com.belrario.share.ui.ShareDialog;
import com.belrario.share.util.CacheUtil;
import com.belrario.share.util.PictureUtils;
import com.belrario.utils.RequestHeaderUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class WebViewActivity extends BasicFragmentActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.title_more)
    ImageView mTitleMore;
    @Bind(R.id.title_search)
    ImageView mTitleSearch;
    @Bind(R.id.titleRight)
    TextView mTitleRight;
    /**
     * Set true once the WebView starts with network images blocked; onPageFinished then lifts the
     * block so images come after the rest of the page.
     */
    boolean blockLoadingNetworkImage = false;
    /**
     * Cleared when the first page reaches 100 percent, so later navigations show no loading
     * dialog.
     */
    private boolean isFirstLoad = true;
    /**
     * Keeps the dialog from being shown again on each progress step below 100.
     */
    private boolean isShow = false;
    /**
     * Content from the last share event, used as a path segment in registerSource; it stays null
     * until a share event arrives.
     */
    private String args;

    /**
     * The back arrow steps back in web history and finishes the activity only when there is no
     * history left.
     */
    @OnClick(R.id.title_back)
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_invitation);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onEvent methods below receive
        // posts only between the two.
        EventBus.getDefault().register(this);
        initView();
        String url = getIntent().getStringExtra("url");
        initWebView(url);
    }


    private void initView() {
        mTitleBack.setVisibility(View.VISIBLE);
        mTitle.setText("邀请好友");
        mTitleMore.setVisibility(View.GONE);
    }

    private void initWebView(String url) {
        webView.loadUrl(url, RequestHeaderUtils.getRequestHeaders());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        webSettings.setBlockNetworkImage(true); // 把图片加载放在最后来加载渲染
        webSettings.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, loads are not served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String appCachePath = this.getApplicationContext().getDir("cache",
                MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // http 图片照常显示，http 脚本不运行
        }
        blockLoadingNetworkImage = true;
        // Exposes the InJavaScript singleton to page scripts under the name injs; it needs the
        // JavaScript setting enabled above.
        webView.addJavascriptInterface(InJavaScript.getInstance(), "injs");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebViewUtil gets the starting url and the new url and reports whether it opened
                // the link elsewhere; if not, the link loads here with the same headers. Returning
                // true in both cases keeps the WebView from loading the link on its own without
                // those headers.
                if (!WebViewUtil.openOtherHost(WebViewActivity.this, getIntent().getStringExtra("url"), url)) {
                    view.loadUrl(url, RequestHeaderUtils.getRequestHeaders());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in initWebView once the page finishes, so text renders
                // first and images follow.
                if (blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Drives the loading dialog from page progress, for the first load only.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            try {
                // Example: progress 10 shows the dialog and sets isShow, 60 does nothing more, and
                // 100 closes it and clears isFirstLoad, so later pages at any progress skip both
                // branches.
                if (newProgress == 100) {
                    if (isFirstLoad) {
                        closeLoadDialog();
                        isFirstLoad = false;
                        isShow = false;
                    }
                } else {
                    if (isFirstLoad && !isShow) {
                        try {
                            showLoadDialog(WebViewActivity.this, getString(R.string.loading));
                            isShow = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        // The hardware back key follows the same history-first rule as the title back arrow; other
        // keys, and back with an empty history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 表⽰⽤户按返回键,并且历史记录不为空,则返回上一个访问页面
            webView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Commands sent from the page: closeWindow finishes, share opens the share dialog with the
     * event's content and url, and other types are ignored.
     */
    public void onEvent(WebViewEvent event) {
        switch (event.type) {
            case "closeWindow":
                finish();
                break;
            case "share":
                runOnAndroidShare(event.content, event.url);
                break;
            default:
                break;
        }
    }

    private void runOnAndroidShare(String arg, String url) {
        // Kept so that registerSource can build its url once the share succeeds.
        this.args = arg;
        final ShareInfo model = new ShareInfo();
        model.setTitle("安居汇，买房卖房更顺心");
        String summary = "【找真房有捷径啦】好东西齐分享！100%真房源，真价格，真服务，我看靠谱";
        // The summary is a constant, so only the length branch matters: a summary over 40
        // characters keeps its first 39 and gets an ellipsis.
        if (!TextUtils.isEmpty(summary)) {
            if (summary.length() > 40) {
                model.setSummary(summary.substring(0, 39) + "...");
            } else {
                model.setSummary(summary);
            }

        }
        model.setTargetUrl(url);
        model.setSite("www.realty.example");
        model.setAppName(getResources().getString(R.string.app_name));
        model.setResource(R.mipmap.ic_launcher);
        model.setAddShareSource(true);
        model.setShareType(1);

        // The icon is rewritten on each share: an old invitation.png on the cache path is deleted,
        // then the invitation icon resource is saved there as PNG. If the delete throws and the
        // file stays, the save is skipped and the old image is shared.
        String iconPath = CacheUtil.getSDPath(this.getApplicationContext()) + "/" + "invitation" + ".png";
        if (new File(iconPath).exists()) {
            try {
                PictureUtils.deleteTempFile(iconPath);
            } catch (Exception e) {

            }
        }
        if (!new File(iconPath).exists()) {
            PictureUtils.saveBitmap(BitmapFactory
                            .decodeResource(this.getResources(), R.mipmap.yaoqing_icon), iconPath,
                    Bitmap.CompressFormat.PNG);
        }
        model.setLocalImageUrl(iconPath);


        ShareDialog mDialog = new ShareDialog(this, model);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

    }

    /**
     * Only a successful share is reported back, and the share type becomes the last url segment.
     */
    public void onEvent(ShareEvent event) {
        if (event.success) {
            registerSource(event.type);
        }
    }

    private void registerSource(int type) {
        // For args abc and type 1 the url is the invite host string followed by
        // /wechat/invite/invite-succeed/abc/1.
        String url = getString(R.string.invite_host_url) + "/wechat/invite/invite-succeed/" + this.args + "/" + type;
        IvtApi.registerSource(url, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed during the first load.
        closeLoadDialog();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void finish() {
        super.finish();
        // Closing here dismisses the dialog as soon as closeWindow or the back arrow finishes the
        // activity, without waiting for onDestroy.
        closeLoadDialog();
    }
}
