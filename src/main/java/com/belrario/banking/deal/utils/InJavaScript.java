package com.belrario.banking.deal.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belrario.banking.deal.event.WebViewEvent;

import de.greenrobot.event.EventBus;

/**
 * The "injs" object of the invitation page. Each call from the page is posted on EventBus as a
 * WebViewEvent from the main thread, so subscribers may touch views and open dialogs.
 */
public class InJavaScript {

    private static InJavaScript instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private InJavaScript() {
    }

    public static synchronized InJavaScript getInstance() {
        if (instance == null) {
            instance = new InJavaScript();
        }
        return instance;
    }

    /**
     * The page's invite button: args identifies the inviter, url is the address to share.
     */
    @JavascriptInterface
    public void share(String args, String url) {
        WebViewEvent event = new WebViewEvent();
        event.type = "share";
        event.content = args;
        event.url = url;
        post(event);
    }

    /**
     * The page's close button.
     */
    @JavascriptInterface
    public void closeWindow() {
        WebViewEvent event = new WebViewEvent();
        event.type = "closeWindow";
        post(event);
    }

    private void post(final WebViewEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }
}
