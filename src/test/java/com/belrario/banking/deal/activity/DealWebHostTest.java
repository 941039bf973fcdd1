/*
 * Opens WebViewActivity on a deal guide URL for a worker seeded through Seed.signIn and checks it
 * from the Android side: the headers sent with each load, how its WebViewClient routes same-host,
 * tel:, video and other-host links, and the screens, dialogs and files produced by the JavaScript
 * interface registered as "injs". The WebChromeClient's file chooser is tested for the camera path
 * and for back-key handling once closed. Each test gets a new activity built in setUp and torn
 * down through pause, stop and destroy.
 */
package com.belrario.banking.deal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrario.banking.R;

import com.belrario.banking.guide.activity.AddBaseActivity;
import com.belrario.banking.guide.activity.ModifyGuideActivity;
import com.belrario.banking.guide.activity.PlayVideoWebViewActivity;
import com.belrario.banking.sfjsq.activity.CalculationResultPicActivity;
import com.belrario.banking.sfjsq.activity.ModifySfjsqActivity;
import com.belrario.banking.sfjsq.activity.SfJsqBaseActivity;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.share.ui.ShareDialog;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deal web host: what it loads, how it routes links, and the screens its page bridge opens. */
@RunWith(RobolectricTestRunner.class)
public class DealWebHostTest {

    private ActivityController<WebViewActivity> controller;
    private WebViewActivity page;
    private JSONObject worker;
    private String url;

    @Before
    public void setUp() {
        StandIn.server();
        worker = Seed.signIn(RuntimeEnvironment.getApplication(), "100231");
        // The worker id goes into the query string, so the page URL differs per worker.
        url = HttpUtil.BASE_DEAL_URL + "/jjstax/deal/myDealGuide?workerId=" + worker.getString("workerId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        // setup() runs create, start and resume, so the WebView has loaded the URL before any test
        // begins.
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void loadsTheUrlWithTheWorkersHeadersAndKeepsLinksInside() {
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // Headers given with the last loadUrl: the worker id as OpId, the worker's token and a
        // fixed app name.
        Map<String, String> headers = shadowOf(page.webView).getLastAdditionalHttpHeaders();
        assertEquals(worker.getString("workerId"), headers.get("OpId"));
        assertEquals(worker.getString("token"), headers.get("token"));
        assertEquals("android-ajy", headers.get("appName"));

        String link = HttpUtil.BASE_DEAL_URL + "/jjstax/deal/guideDetail?id=1";
        // Same-host links are handled by the activity itself: it returns true and reloads the link
        // in its own WebView with the same headers.
        assertTrue(client().shouldOverrideUrlLoading(page.webView, link));
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(worker.getString("workerId"), shadowOf(page.webView).getLastAdditionalHttpHeaders().get("OpId"));
    }

    @Test
    public void telLinkDialsAndVideoLinkOpensThePlayer() {
        // A tel: link becomes a dial intent with the number unchanged.
        client().shouldOverrideUrlLoading(page.webView, "tel:13700000011");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000011", dial.getDataString());

        // A video URL on the deal host opens PlayVideoWebViewActivity with the link as its url
        // extra and leaves the page's own URL loaded.
        String video = HttpUtil.BASE_DEAL_URL + "/jjstax/ftconfig/video?id=1";
        client().shouldOverrideUrlLoading(page.webView, video);
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayVideoWebViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video, player.getStringExtra("url"));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void linksToAnotherHostOpenInTheBrowserAndNotInThePage() {
        String other = "https://news.example.org/story?id=1";
        // Returning true stops the WebView from loading the other host; an ACTION_VIEW intent
        // hands the link to another app instead.
        assertTrue(client().shouldOverrideUrlLoading(page.webView, other));
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        String video = HttpUtil.BASE_DEAL_URL + "/jjstax/ftconfig/video?id=1";
        PlayVideoWebViewActivity player = Robolectric.buildActivity(PlayVideoWebViewActivity.class,
                new Intent(page, PlayVideoWebViewActivity.class).putExtra("url", video)).setup().get();
        // The player's WebView is reached as the first child of the content root's first child.
        ViewGroup playerRoot = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        WebView playerView = (WebView) playerRoot.getChildAt(0);
        // The player applies the same rule: other hosts go out through an intent and its own video
        // URL stays loaded.
        assertTrue(shadowOf(playerView).getWebViewClient().shouldOverrideUrlLoading(playerView, other));
        assertEquals(other, shadowOf(player).getNextStartedActivity().getDataString());
        assertEquals(video, shadowOf(playerView).getLastLoadedUrl());
    }

    @Test
    public void shareCalledFromThePagesThreadShowsTheDialog() throws Exception {
        final WebViewActivity.InJavaScript js = (WebViewActivity.InJavaScript) shadowOf(page.webView).getJavascriptInterface("injs");
        // The call is made from a thread other than the main one, as a page's JavaScript would be.
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                js.runOnAndroidShare("成交指引", url);
            }
        });
        bridge.start();
        bridge.join();
        // After join, idling the main looper runs whatever the bridge posted there before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachBridgeCallOpensItsScreen() {
        WebViewActivity.InJavaScript js = (WebViewActivity.InJavaScript) shadowOf(page.webView).getJavascriptInterface("injs");

        js.runOnAndroidShare("成交指引", url);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each call below starts one activity, so next() is read after each call in turn.
        js.runOnAndroidAddGuide();
        assertEquals(AddBaseActivity.class.getName(), next().getComponent().getClassName());
        js.runOnAndroidModifyGuide("1");
        Intent modify = next();
        assertEquals(ModifyGuideActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("1", modify.getStringExtra("id"));
        js.runOnAndroidAddSfjsq();
        assertEquals(SfJsqBaseActivity.class.getName(), next().getComponent().getClassName());
        js.runOnAndroidModifySfjsq("2");
        Intent sf = next();
        assertEquals(ModifySfjsqActivity.class.getName(), sf.getComponent().getClassName());
        assertEquals("2", sf.getStringExtra("id"));
        // The image URL and the id both travel to CalculationResultPicActivity as extras.
        js.runOnSaveImage(HttpUtil.BASE_DEAL_URL + "/jjstax/app/sfdetail/1/", "2");
        Intent pic = next();
        assertEquals(CalculationResultPicActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals("2", pic.getStringExtra("id"));
        assertEquals(HttpUtil.BASE_DEAL_URL + "/jjstax/app/sfdetail/1/", pic.getStringExtra("url"));

        // closeWindowForAndroid finishes the host activity.
        js.closeWindowForAndroid();
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadKeepsEachDealsFileUnderItsOwnName() throws Exception {
        WebViewActivity.InJavaScript js = (WebViewActivity.InJavaScript) shadowOf(page.webView).getJavascriptInterface("injs");
        // Two different deal ids are downloaded in turn; both files must still exist at the end,
        // so the second download may not overwrite the first.
        for (String cjId : new String[]{"5001", "5002"}) {
            String file = HttpUtil.BASE_DEAL_URL + "/jjstax/file/deal?cjId=" + cjId;
            js.runOnAndroidDownloadFile(file);
            AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
            // The confirmation dialog shows the file URL as its message.
            assertEquals("是否下载该文件?", shadowOf(download).getTitle().toString());
            assertEquals(file, shadowOf(download).getMessage().toString());
            // Clearing toasts first makes the wait see only this download's toast, not the one
            // left by the previous round.
            ShadowToast.reset();
            download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已保存在：");
                }
            });
        }
        // The directory is taken from the path in the last saved-file toast; both files are looked
        // up there by name.
        File dir = new File(ShadowToast.getTextOfLatestToast().substring("文件已保存在：".length())).getParentFile();
        assertTrue(read(new File(dir, "deal-5001.txt")).contains("香蜜湖花园A栋301"));
        assertTrue(read(new File(dir, "deal-5002.txt")).contains("南山海景苑B栋302"));
    }

    @Test
    public void takingAPhotoHandsItsFileToThePage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
        // One-element holder so the anonymous callback can hand its value back.
        final Uri[][] chosen = new Uri[1][];
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        // Lets the chooser's view appear before its take-photo entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.select_from_take_photos).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries an output URI for the photo.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // No data comes back with RESULT_OK, so the file given to the page is the one the activity
        // chose as output.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("file", chosen[0][0].getScheme());
        assertTrue(chosen[0][0].getPath().contains("/JJSBanking/images/"));
    }

    @Test
    public void backAfterClosingTheChooserGoesBackInThePage() {
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
            }
        }, null);
        // Lets the chooser show so the back press below has something to close.
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed(); // closes the chooser
        shadowOf(Looper.getMainLooper()).idle();

        // Pretends the WebView has history so the back key can be routed into it.
        shadowOf(page.webView).setCanGoBack(true);
        // With history, the back key is consumed and goBack is called once instead of closing the
        // activity.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
    }

    /**
     * Reads a whole file as UTF-8 text.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private WebViewClient client() {
        return shadowOf(page.webView).getWebViewClient();
    }

    /**
     * Takes the next activity the page started; each call consumes one.
     */
    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }
}
