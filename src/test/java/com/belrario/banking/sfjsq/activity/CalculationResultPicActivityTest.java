/*
 * Builds the picture screen from the Intent that the deal WebViewActivity's injs bridge starts,
 * then plays the page load by hand so the screen's delayed capture has run before each test. setUp
 * fixes the order: sign in, open the host result page, call runOnSaveImage, take the next started
 * activity, give the WebView a frame, fire onPageStarted and onPageFinished, then advance the main
 * looper two seconds. The tests check three things: the captured bitmap matches the WebView's size
 * and is written as a .jpg on save, a zero-width view gives the failure toast, and sharing shows a
 * ShareDialog.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belrario.banking.R;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.share.ui.ShareDialog;
import com.belrario.testing.AppShell;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 税费计算器 picture (CalculationResultPicActivity), opened the way the result page's 保存图片 opens it. */
@RunWith(RobolectricTestRunner.class)
public class CalculationResultPicActivityTest {

    /**
     * Kept so tearDown can destroy the result page after the picture screen, in the reverse order
     * of their creation.
     */
    private ActivityController<WebViewActivity> host;
    private ActivityController<CalculationResultPicActivity> controller;
    private CalculationResultPicActivity screen;
    private WebView webView;
    /**
     * Address prefix of the picture pages: the record id is appended, so picBase + "1" is the page
     * for the seed record.
     */
    private String picBase;

    @Before
    public void setUp() {
        AppShell.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + StandIn.server().port();
        Seed.signIn(app, "100231");
        picBase = base + "/jjstax/app/sfdetail/2/";
        // The seed record's result page (deal WebViewActivity); its button calls runOnSaveImage(picBase, id).
        host = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", base + "/jjstax/app/sfdetail/1/1")).setup();
        WebView page = (WebView) host.get().findViewById(R.id.webView);
        ((WebViewActivity.InJavaScript) shadowOf(page).getJavascriptInterface("injs")).runOnSaveImage(picBase, "1");
        // Robolectric only records the Intent that runOnSaveImage starts; it is read back here and
        // replayed through buildActivity, so the picture screen gets exactly that Intent.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(CalculationResultPicActivity.class, started).setup();
        screen = controller.get();
        webView = (WebView) screen.findViewById(R.id.webView);
        // Robolectric's WebView keeps no frame from layout (WebView.setFrame does not call through):
        // give it the place its sibling PhotoView got from the same layout rules.
        View photo = screen.findViewById(R.id.photoView);
        // Without these four calls the WebView stays 0 by 0 and the size checks in the first test
        // have nothing real to compare.
        webView.setLeft(photo.getLeft());
        webView.setTop(photo.getTop());
        webView.setRight(photo.getRight());
        webView.setBottom(photo.getBottom());
        // The page loads (Robolectric's WebView loads nothing): the screen captures it two seconds later.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, picBase + "1", null);
        client.onPageFinished(webView, picBase + "1");
        // Advancing the main looper by two seconds runs the capture that follows the finished
        // page; a shorter idle would leave the PhotoView without its bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        // Runs what the clicks posted (ButterKnife's debounce re-enables itself by a post).
        shadowOf(Looper.getMainLooper()).idle();
        // Both controllers go through pause, stop and destroy, so no activity from one test stays
        // alive into the next.
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void pageIsCapturedIntoThePictureAndSaved() {
        // The screen must have loaded the address built from picBase and the id passed to
        // runOnSaveImage.
        assertEquals(picBase + "1", shadowOf(webView).getLastLoadedUrl());
        Bitmap picture = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.photoView)).getDrawable()).getBitmap();
        // Guards the equality checks below: with a zero frame both sides would be 0 and pass
        // without any capture.
        assertTrue(webView.getWidth() > 0 && webView.getHeight() > 0);
        assertEquals(webView.getWidth(), picture.getWidth());
        assertEquals(webView.getHeight(), picture.getHeight());

        File dir = new File(screen.getExternalFilesDir(null), "JJSDownload/JJSBanking");
        // Counting existing files keeps the check exact for one new file even if the directory
        // already holds earlier saves; a missing directory counts as zero.
        int before = dir.exists() ? dir.list().length : 0;
        screen.findViewById(R.id.savePic).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(before + 1, saved.length);
        // Every file in the directory, old or new, must be a non-empty .jpg.
        for (File f : saved) {
            assertTrue(f.getName().endsWith(".jpg") && f.length() > 0);
        }
    }

    @Test
    public void saveWithoutACaptureSaysSoInsteadOfCrashing() {
        // Only the right edge moves, so the width becomes 0 while the height stays; the click must
        // then end in the failure toast and not in an exception.
        webView.setRight(webView.getLeft()); // the web view has no width: nothing to capture
        screen.findViewById(R.id.savePic).performClick();
        assertEquals("图片生成失败，请返回重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheShareDialog() {
        screen.findViewById(R.id.sharePic).performClick();
        // Idling runs whatever the click posted before the latest dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
