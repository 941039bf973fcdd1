/*
 * Loads a web page, addressed by the intent's url extra followed by its id extra, into a WebView.
 * Two seconds after the page finishes, it captures the WebView as a bitmap and shows it in a
 * zoomable PhotoView. A loading dialog opens when the page starts and closes when the capture
 * runs. The share and save buttons capture the WebView again: share writes the image to local
 * storage and opens a ShareDialog linking to a URL that ends in the id, while save writes the
 * image to the gallery. Both buttons check one shared timestamp to throttle repeated taps.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordazo.widget.zoonview.PhotoView;
import com.belrario.banking.R;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.share.model.ShareInfo;
import com.belrario.share.ui.ShareDialog;
import com.belrario.utils.ScreenShot;
import com.belrario.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CalculationResultPicActivity extends BaseFragmentActivity {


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
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.sharePic)
    LinearLayout mSharePic;
    @Bind(R.id.savePic)
    LinearLayout mSavePic;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.activity_calculation_result_pic)
    RelativeLayout mActivityCalculationResultPic;
    @Bind(R.id.photoView)
    PhotoView mPhotoView;
    private String url;
    private String id;
    /**
     * Time of the last share or save tap that passed the throttle; 0 means none yet, so the first
     * tap always goes through. Both buttons share it, so a save is measured against an earlier
     * share as well.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On SDK levels above 19, enableSlowWholeDocumentDraw must be called before any WebView is
        // created, which happens when setContentView inflates the layout. It lets the capture draw
        // the whole document, not only the visible part.
        if (Build.VERSION.SDK_INT > 19) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_calculation_result_pic);

        // Binding has to come after setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");

        initView();
    }

    private void initView() {

        mTitleBack.setVisibility(View.VISIBLE);
        mTitle.setText("税费计算器");

        // The address is plain concatenation: a url of "base/" and an id of "7" load "base/7".
        mWebView.loadUrl(url + id);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript
        webSettings.setSupportZoom(true); // 设置支持缩放
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        //noinspection deprecation
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webSettings.setAppCacheEnabled(false);// 关闭 H5 的缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);  // 设置Application Caches缓存目录
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true tells the framework
                // the navigation has been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The timer fires after two seconds on the main thread, where WebView drawing has
                // to happen. The capture itself runs inside map, whose null result is ignored.
                Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(new Func1<Long, Object>() {
                            @Override
                            public Object call(Long aLong) {
                                Bitmap bitmap = ScreenShot.captureWebView(mWebView);
                                // Both branches close the loading dialog; a null capture shows the
                                // failure toast, and the PhotoView keeps whatever it had before.
                                if (null != bitmap) {
                                    closeLoadDialog();
                                    mPhotoView.setImageBitmap(bitmap);
                                } else {
                                    closeLoadDialog();
                                    ToastUtil.showToast(CalculationResultPicActivity.this, "图片生成失败，请返回重试！");
                                }
                                return null;
                            }
                        }).subscribe();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Opened on every page start; the delayed capture in onPageFinished is what closes
                // it.
                showLoadDialog(CalculationResultPicActivity.this, "图片生成中");
            }
        });
    }

    @OnClick({R.id.title_back, R.id.sharePic, R.id.savePic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.sharePic:
                // Share needs 2000 ms since the last accepted tap and save needs 1500 ms. Example:
                // after a share at t=10000, a share at 11500 is refused (1500 < 2000), while a
                // save at 11600 passes (1600 ≥ 1500).
                if (startTime != 0 && (System.currentTimeMillis() - startTime) < 2000) {
                    ToastUtil.showToast(CalculationResultPicActivity.this, "请勿频繁操作~~");
                    return;
                }
                //分享图片
                startTime = System.currentTimeMillis();
                Bitmap shareBitmap = ScreenShot.captureWebView(mWebView);
                if (null == shareBitmap) {
                    ToastUtil.showToast(CalculationResultPicActivity.this, "图片生成失败，请返回重试！");
                    return;
                }
                // saveImage returns the local path of the stored image, and that path is passed to
                // the share dialog as the image source.
                String localImageUrl = ScreenShot.saveImage(this, shareBitmap, "JJSDownload/JJSBanking");
                runShare("税费计算器", "https://i.demo-share.example/tax/app/sfdetail/1/" + id, localImageUrl, "2");
                break;
            case R.id.savePic:
                if (startTime != 0 && (System.currentTimeMillis() - startTime) < 1500) {
                    ToastUtil.showToast(CalculationResultPicActivity.this, "请勿频繁操作~~");
                    return;
                }
                startTime = System.currentTimeMillis();
                Bitmap bitmap = ScreenShot.captureWebView(mWebView);
                if (null == bitmap) {
                    ToastUtil.showToast(CalculationResultPicActivity.this, "图片生成失败，请返回重试！");
                    return;
                }
                // Only IllegalStateException is turned into the failure toast; "保存成功" is shown
                // only when saving returns normally.
                try {
                    ScreenShot.saveImageToGallery(this, bitmap, "JJSDownload/JJSBanking");
                } catch (IllegalStateException e) {
                    ToastUtil.showToast(CalculationResultPicActivity.this, "图片生成失败，请返回重试！");
                    return;
                }
                ToastUtil.showToast(CalculationResultPicActivity.this, "保存成功");
                break;
        }
    }

    private void runShare(String content, String targetUrl, String localImageUrl, String sharePosition) {
        ShareInfo model = new ShareInfo();
        model.setTitle("按揭员+分享");
        if (!TextUtils.isEmpty(content)) {
            // Content longer than 40 characters is cut to its first 39 plus "...": 45 characters
            // become 42. The five-character title passed here is kept whole.
            if (content.length() > 40) {
                model.setSummary(content.substring(0, 39) + "...");
            } else {
                model.setSummary(content);
            }
        }
        model.setTargetUrl(targetUrl);
        model.setSite("www.demo-site.example");
        model.setAppName(getResources().getString(R.string.app_name));
        model.setResource(R.mipmap.ic_launcher);
        model.setShareWay(201);
        model.setLocalImageUrl(localImageUrl);
        ShareDialog shareDialog;
        // The only caller passes "2", so the three-argument dialog constructor with true is the
        // one used.
        if (sharePosition.contains("2")) {
            shareDialog = new ShareDialog(this, model, true);
        } else {
            shareDialog = new ShareDialog(this, model);
        }
        // The dialog can be dismissed with the back key or by tapping outside it.
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

}
