/*
 * Collects user feedback two ways: a WebView shows an external questionnaire page, and a text box
 * is posted to the feedback endpoint with the current worker's id and name. The submit button
 * first runs verification, then opens a loading dialog that both network callbacks close. The
 * activity registers with ActivityUtils in onCreate and unregisters in finish.
 */
package com.belrario.banking.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BasicFragmentActivity implements View.OnClickListener {

    private TextView save;
    private EditText content;
    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ActivityUtils.getInstance(this).addActivity(this);
        content = (EditText) findViewById(R.id.content);
        TextView title = (TextView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.webView);
        title.setText("意见反馈");
        save = (TextView) findViewById(R.id.right2_btn);
        save.setOnClickListener(this);
        save.setText("提交");
        findViewById(R.id.left_btn).setOnClickListener(this);
        initView();
    }

    private void initView() {

        // The same questionnaire page is loaded here and again by the WebViewClient below.
        mWebView.loadUrl("https://www.wenjuan.com/s/viaMJ3");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//开启缩放功能
        settings.setBuiltInZoomControls(true);//webview自带的工具，显示放大缩小图标
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setUseWideViewPort(true);//支持宽视图

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Caching is switched off and every load bypasses the cache, so the questionnaire is
        // fetched from the network each time.
        settings.setAppCacheEnabled(false);//关闭缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // getDir creates the private directory if needed, and its path is handed to the app cache
        // setting.
        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCacheDir);


        // 页面内所有跳转都重新加载问卷页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl("https://www.wenjuan.com/s/viaMJ3");
                return true;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        ActivityUtils.getInstance(this).removeActivity(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right2_btn:
                // The loading dialog opens only after verification passes, since a failed check
                // alerts and returns without any request.
                if (verification()) {
                    showLoadDialog(this, null);
                    feedbackVaule();
                }
                break;
        }

    }

    /**
     * 意见反馈
     */
    private void feedbackVaule() {

        UserPreferenceUtils idm = UserPreferenceUtils.getInstance(this);

        Map<String, Object> params = new HashMap<>();
        // userType, systemType and terminalType are fixed numeric codes sent with every
        // submission.
        params.put("content", content.getText().toString());
        params.put("userId", idm.getWorkerId());
        params.put("userType", 2);
        params.put("systemType", 9);
        params.put("terminalType", 3);
        params.put("workerName", idm.getWorkerName());

        final String METHOD = getString(R.string.housing_host_url) + "/jjscj/app/addJJrMboleFeedback";
        NetworkTask.getInstance().OkHttpNoteApi(METHOD, params, new FastJsonCallback(this, METHOD, params) {
            @Override
            public void _onError(String msg) {
                CommonUtil.alert(getString(R.string.common_net_error_msg));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {

                // Only a successful response clears the text box, so a failed submission keeps the
                // user's text for another try.
                if (response.isSuccess()) {
                    closeLoadDialog();
                    CommonUtil.alert(FeedbackActivity.this, "提交成功,感谢你的反馈");
                    content.setText("");
                } else {
                    closeLoadDialog();
                    CommonUtil.alert(getApplicationContext(), response.getErrorMsg());
                }
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure: network connection, then a blank body,
     * then CommonUtil.islegaStr. It returns true only when all three pass, and each failure shows
     * its own alert.
     */
    private boolean verification() {
        if (!CommonUtil.hasNetWorkConection(getApplicationContext())) {
            CommonUtil.alert(getApplicationContext(), "请检查网络是否连接");
        } else if (StringUtil.nullOrBlank(content.getText().toString())) {
            CommonUtil.alert(getApplicationContext(), "请输入你的宝贵意见");

        } else if (!CommonUtil.islegaStr(content.getText().toString())) {
            CommonUtil.alert("意见不能包含非法字符");

        } else {
            return true;
        }
        return false;
    }
}
