/*
 * Shows one web page, taken from the "url" extra, in a WebView that sends custom request headers.
 * Navigation normally stays inside the view, but phone links, a video path and other hosts are
 * routed elsewhere. During the first load a loading dialog, or a guide-success popup when the
 * intent asks for it, is shown and then closed when progress reaches 100. A file input on the page
 * opens a photo selector, and the camera or gallery image comes back through onActivityResult to
 * whichever WebView upload callback is pending; each cancel path releases that callback with null.
 * Page scripts reach native screens, downloads and a share dialog through the "injs" bridge.
 */
package com.belrario.banking.deal.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.utils.DownLoadUpgradeFileTask;
import com.belrario.banking.deal.utils.WebViewUtil;
import com.belrario.banking.guide.activity.AddBaseActivity;
import com.belrario.banking.guide.activity.ModifyGuideActivity;
import com.belrario.banking.guide.activity.PlayVideoWebViewActivity;
import com.belrario.banking.guide.widget.GuideSuccessPopupWindow;
import com.belrario.banking.sfjsq.activity.CalculationResultPicActivity;
import com.belrario.banking.sfjsq.activity.ModifySfjsqActivity;
import com.belrario.banking.sfjsq.activity.SfJsqBaseActivity;
import com.belrario.banking.utils.DeviceUtil;
import com.belrario.banking.utils.FileUtils;
import com.belrario.banking.utils.IntentUtils;
import com.belrario.banking.widget.BaseDialogFragment;
import com.belrario.banking.widget.PhotoSelectFragment;
import com.belrario.share.model.ShareInfo;
import com.belrario.share.ui.ShareDialog;
import com.belrario.share.util.CacheUtil;
import com.belrario.share.util.PictureUtils;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.RequestHeaderUtils;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * The activity listens to its own photo selector: onItem(int) receives the chosen option and
 * onItem(boolean) receives the dismissal.
 */
public class WebViewActivity extends BasicFragmentActivity implements PhotoSelectFragment.OnPhotoListItemClickListener, BaseDialogFragment.OnDismissListener {
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Start address taken from the intent. It also serves as the page name for analytics and as
     * the reference url passed to WebViewUtil.openOtherHost.
     */
    String url;
    @Bind(R.id.goback)
    ImageView titleBack;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request codes for camera capture and gallery pick. onActivityResult compares against them to
     * build the result Uri.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;
    /**
     * initWebView sets this to true, so onPageFinished lifts the network image block after each
     * page.
     */
    boolean blockLoadingNetworkImage = false;
    /**
     * Pending file-input callback from older WebViews, which call openFileChooser. It is null when
     * no chooser is open.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * The image file handed back to the page: either the camera output path or the gallery
     * selection resolved to a file path.
     */
    private String imgPath;
    /**
     * Kept in a field so the back key can dismiss the selector.
     */
    PhotoSelectFragment photoSelectFragment;

    @OnClick(R.id.goback)
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Set to 0 after choosing the camera and 1 after choosing the gallery. onActivityResult reads
     * data.getData() only when it is 1.
     */
    private int picType;
    /**
     * Pending callback from onShowFileChooser on API 21 and above. At most one is held at a time.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private DownLoadUpgradeFileTask mDownloadTask;
    // 是否是第一次加载界面  关闭框的时候用到
    private boolean isFirstLoad = true; //第一次访问的时候 才会显示进度条 之后的 都移除
    /**
     * Read from the intent. When true, the popup replaces the loading dialog during the first load
     * and is dismissed at 100 percent.
     */
    private boolean isShowGuideSuccess = false;
    private GuideSuccessPopupWindow guideSuccessPopupWindow;
    /**
     * True while the loading dialog or the popup is showing, so repeated progress events below 100
     * don't show them again.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        isShowGuideSuccess = getIntent().getBooleanExtra("isShowGuideSuccess", false);
        // Clearing isFirstLoad stops the loading dialog from appearing, so only the popup shows.
        if (isShowGuideSuccess) isFirstLoad = false; //报备成功的情况 出现这个报备成功弹框
        initWebView(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start to TCAgent keyed by the start url; onPause reports the matching page
        // end.
        TCAgent.onPageStart(this, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, url);
    }

    private void initWebView(String url) {
        // The first load sends the headers from RequestHeaderUtils. Later in-view navigations
        // reload with the same headers in shouldOverrideUrlLoading.
        webView.loadUrl(url, RequestHeaderUtils.getRequestHeaders());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(true);// 开始时先阻止加载网络图片
        settings.setAppCacheEnabled(false);//磁盘的缓存目录缓存HTML5 App Cache
        // LOAD_NO_CACHE fetches every load from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String cacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath(); // 缓存路径
        settings.setAppCachePath(cacheDir);  // 缓存路径
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//因为 WebView 在 5.0 及其以后版本默认禁止加载混合内容,所以 https 的页面中就不能显示 http 的图片了；兼容模式显示 http 图片，不运行 http 脚本。
        }
        blockLoadingNetworkImage = true;
        // Exposes InJavaScript to page scripts as window.injs. Its annotated methods are called
        // off the UI thread, which is why several of them post to runOnUiThread.
        webView.addJavascriptInterface(new InJavaScript(this), "injs");// 方法回调
        webView.setDownloadListener(new MyWebViewDownLoadListener());  //webView 下载任务
        webView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL means the WebView never navigates on its own; each
            // branch decides instead. For "tel:12345", splitting on ':' gives ["tel", "12345"],
            // and the second part is dialled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    String[] ss = url.split(":");
                    if (ss.length > 1 && ss[1] != null) {
                        CommonUtil.call(WebViewActivity.this,ss[1]);
                    }

                }else if(url.equalsIgnoreCase("http://www.baidu.com/")){
                    // A navigation to one fixed address is treated as a close signal and finishes
                    // the activity instead of loading.
                    finish();
                }else if (url.contains("/jjstax/ftconfig/video")) {
                    // URLs containing this video path open in PlayVideoWebViewActivity with the
                    // url as an extra. The current page stays where it is.
                    Intent intent = new Intent(WebViewActivity.this, PlayVideoWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }else if (!WebViewUtil.openOtherHost(WebViewActivity.this, WebViewActivity.this.url, url)) {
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
                // Unblocks images once the page has finished, so text shows before images
                // download.
                if (blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }

            // Cancelling aborts the load on any certificate error instead of continuing.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Any download the page starts is passed to WebViewUtil's dialog by its url. The user
            // agent, disposition, mime type and length are not used.
            WebViewUtil.showDownloadDialog(WebViewActivity.this,url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Older WebViews call these openFileChooser overloads by name; they override nothing. All
         * three end here, where acceptType and capture are ignored and a new request is dropped
         * while one is already pending.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                showPhotoView();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * Returning false while a callback is already pending tells the WebView this request is
         * not handled. Otherwise the callback is kept until onActivityResult or
         * clearUploadCallBack delivers a value.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadCallbackAboveL != null) {
                return false;
            }
            mUploadCallbackAboveL = filePathCallback;
            showPhotoView();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            try {
                // Progress below 100 shows the dialog or popup once, and reaching 100 closes
                // whichever one was shown. Exceptions are caught so a failing dialog or popup does
                // not escape the client.
                if (newProgress == 100) {
                    // 网页加载完毕，关闭ProgressDialog
                    if (isFirstLoad) {
                        closeLoadDialog();
                        isFirstLoad = false;
                        isShow = false;
                    }
                    if (isShowGuideSuccess) {
                        if (guideSuccessPopupWindow != null) {
                            // 加载完成后关闭报备成功弹框
                            guideSuccessPopupWindow.dismiss();
                            isShowGuideSuccess = false;
                            guideSuccessPopupWindow = null;
                            isShow = false;
                        }
                    }
                } else {
                    // 开始加载网页时显示进度条，只显示一次
                    if (isFirstLoad && !isShow) {
                        try {
                            showLoadDialog(WebViewActivity.this, getString(R.string.loading));
                            isShow = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (isShowGuideSuccess && !isShow) {
                        //show popupWindow
                        guideSuccessPopupWindow = new GuideSuccessPopupWindow(WebViewActivity.this);
                        DeviceUtil.getDimensionPixelSize(WebViewActivity.this);
                        // A negative y offset equal to main_layout's height lifts the popup so its
                        // top lines up with the top of main_layout instead of sitting below it.
                        guideSuccessPopupWindow.showAsDropDown(findViewById(R.id.main_layout), 0, -findViewById(R.id.main_layout).getHeight());
                        isShow = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Position -1 means the selector was cancelled. Position 0 creates a fresh image path and
     * starts the camera writing to it, and position 1 opens the gallery. picType records the
     * choice for onActivityResult.
     */
    @Override
    public void onItem(int position) {
        switch (position) {
            case -1:
                clearUploadCallBack();
                break;
            case 0:
                imgPath = FileUtils.getImgPath();
                picType = 0;
                IntentUtils.tackPicIntent(this, REQ_CAMERA, imgPath);
                break;
            case 1:
                picType = 1;
                IntentUtils.openPicIntent(this, REQ_CHOOSE);
                break;
            default:
                break;
        }
    }


    /**
     * Any result other than RESULT_OK releases the pending callback with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // For a gallery pick, the returned content Uri is converted to a file path, so both
            // request codes can build a file Uri from imgPath.
            if(picType == 1 && data != null && data.getData() != null){
                Uri originalUri = data.getData();
                imgPath = FileUtils.getFilePath(this,originalUri);
            }

            if (mUploadMessage != null || mUploadCallbackAboveL != null) {
                //选择文件后返回文件路径的result
                Uri result = null;
                if (requestCode == REQ_CAMERA) {
                    result = Uri.fromFile(new File(imgPath));
                } else if (requestCode == REQ_CHOOSE) {
                    result = Uri.fromFile(new File(imgPath));
                }
                // The API 21+ callback takes priority and receives a one-element array; the older
                // callback receives the single Uri. Each is set to null after use so the page can
                // open the chooser again.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {

                    if (requestCode == REQ_CAMERA) {
                        result = Uri.fromFile(new File(imgPath));
                    } else if (requestCode == REQ_CHOOSE) {
                        result = Uri.fromFile(new File(imgPath));
                    }

                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }


        } else {
            clearUploadCallBack();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (mUploadCallbackAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private void showPhotoView() {
        // A new selector is created for each file request, with this activity as both item
        // listener and dismiss listener.
        photoSelectFragment = new PhotoSelectFragment();
        photoSelectFragment.setOnPhotoListItemClickListener(this);
        photoSelectFragment.setOnDismissListener(this);
        photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
    }

    /**
     * Dismissing the selector without a choice must release the callback; otherwise the page's
     * file input stays waiting.
     */
    @Override
    public void onItem(boolean isDismiss) {
        //关闭图片选择控件的时候，回调到这里
        if (isDismiss){
            clearUploadCallBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back also closes an open photo selector and releases its
        // callback before going back. Without history, the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (photoSelectFragment != null) {
                photoSelectFragment.dismiss();
                clearUploadCallBack();
            }
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void clearUploadCallBack(){
        // Only the callback type that matches the running API level is released: mUploadMessage
        // below 21, mUploadCallbackAboveL otherwise. Passing null tells the WebView that the
        // choice was cancelled.
        if (Build.VERSION.SDK_INT < 21) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the load dialog both here and in finish keeps it from outliving the activity.
        closeLoadDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        closeLoadDialog();
    }
    //---------------------------------js类 暴露方法--------------
    public class InJavaScript {

        /**
         * Used to build intents. initWebView passes the activity itself.
         */
        private Context context;

        public InJavaScript(Context context) {
            this.context = context;
        }

        /**
         * Same as runOnAndroidShare2 with type "1", which gives the default dialog.
         */
        @JavascriptInterface
        public void runOnAndroidShare(final String text, final String targetUrl){
            runOnUiThread(new Runnable() { // 网页桥接方法不在主线程上运行，分享框要在主线程上显示
                @Override
                public void run() {
                    runOnAndroidShare(text,targetUrl,"1");
                }
            });
        }

        // 网页中 需要隐藏 朋友圈分享功能 调用此方法
        @JavascriptInterface
        public void runOnAndroidShare2(final String text, final String targetUrl, final String type){
            // Moves to the UI thread before building the dialog, in the same way as
            // runOnAndroidShare.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    runOnAndroidShare(text,targetUrl,type);
                }
            });
        }

        @JavascriptInterface
        public void closeWindowForAndroid(){
            // Lets the page close the screen; finish also closes the load dialog.
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void runOnAndroidModifyGuide(String id){ // 调用 修改指引的页面
            // The id from the page is passed on as the "id" extra. The calculator and save-image
            // calls below pass their ids the same way.
            Intent intent = new Intent(context, ModifyGuideActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void runOnAndroidAddGuide(){ //添加指引信息
            startActivity(new Intent(context, AddBaseActivity.class));
        }
        @JavascriptInterface
        public void runOnAndroidModifySfjsq(String id){ // 调用 修改计算器的页面
            Intent intentSfjsq = new Intent(context, ModifySfjsqActivity.class);
            intentSfjsq.putExtra("id", id);
            startActivity(intentSfjsq);
        }
        @JavascriptInterface
        public void runOnAndroidAddSfjsq(){ //添加计算器
            startActivity(new Intent(context, SfJsqBaseActivity.class));
        }

        @JavascriptInterface
        public void runOnAndroidDownloadFile(final String url){ //进行文件的下载操作 按钮事件
            // Posted to the UI thread because the download dialog is UI work.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewUtil.showDownloadDialog(WebViewActivity.this,url);
                }
            });
        }

        @JavascriptInterface
        public void runOnSaveImage(String url,String id){ //流程计算器保存图片
            Intent intentsave = new Intent(context, CalculationResultPicActivity.class);
            intentsave.putExtra("id", id);
            intentsave.putExtra("url", url);
            startActivity(intentsave);
        }

        /**
         * Builds a ShareInfo from the page's text and link and shows a ShareDialog. Text longer
         * than 40 characters becomes its first 39 characters plus "...", so a 50-character text
         * gives a 42-character summary. Empty or null text leaves the summary unset.
         */
        private void runOnAndroidShare(String text,String targetUrl,String shareType){
            ShareInfo model = new ShareInfo();
            model.setTitle("按揭员+分享");

            String shareContent = text;
            if (!TextUtils.isEmpty(text)) {
                if (shareContent.length() > 40) {
                    model.setSummary(shareContent.substring(0, 39) + "...");
                } else {
                    model.setSummary(shareContent);
                }
            }
            model.setTargetUrl(targetUrl);
            model.setSite("www.agency.example");
            model.setAppName(context.getResources().getString(R.string.app_name));
            model.setResource(R.mipmap.ic_launcher);

            // Each share rewrites the launcher icon as icon.png under CacheUtil's SD path. If the
            // delete fails silently, the existing file is reused.
            String fileName = CacheUtil.getSDPath(context.getApplicationContext()) + "/icon.png";
            File file = new File(fileName);
            if (file.exists()) {
                try {
                    PictureUtils.deleteTempFile(fileName);
                } catch (Exception e) {
                }
            }
            file = new File(fileName);
            if (!file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                PictureUtils.saveBitmap(bitmap, fileName, Bitmap.CompressFormat.PNG);
            }
            model.setLocalImageUrl(fileName);
            // 设置分享到朋友圈按钮是否显示
            ShareDialog dialog;
            // Any type containing '2' uses the three-argument constructor with true, which the
            // comment above ties to the Moments button. The "1" sent by runOnAndroidShare takes
            // the two-argument constructor.
            if (shareType.contains("2")){
                dialog = new ShareDialog(context, model,true);
            }else {
                dialog = new ShareDialog(context, model);
            }
            // The dialog can be closed with the back key or by touching outside it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
