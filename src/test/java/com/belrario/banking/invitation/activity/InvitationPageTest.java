/*
 * Opens WebViewActivity on the StandIn server's invite page and checks it from both sides: the
 * page's title and WebViewClient, and the InJavaScript bridge calls that share or close. The share
 * path runs from InJavaScript.share to a ShareDialog, then through a list click to a QQ share. Its
 * ShareEvent and target URL are checked, and finally the invite record the server keeps. Each test
 * gets a fresh activity from setUp after the static share fields are reset, and tearDown takes it
 * through pause, stop and destroy.
 */
package com.belrario.banking.invitation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.deal.utils.InJavaScript;
import com.belrario.share.Constants;
import com.belrario.share.model.ShareEvent;
import com.belrario.share.ui.ShareDialog;
import com.belrario.testing.StandIn;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite friends page: its JS bridge calls, and a completed QQ invite share reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class InvitationPageTest {

    /** Invite args of worker 2001 as the stand-in's invite page passes them (userName-userType-sourceType). */
    private static final String ARGS = "2001-1-4";

    private ActivityController<WebViewActivity> controller;
    private WebViewActivity page;
    private String base;

    @Before
    public void setUp() {
        // Static fields outlive a single test in the same process. They are reset so a share from
        // an earlier test cannot satisfy these checks.
        Tencent.lastShared = null;
        Constants.type = 0;
        // The server listens on the local loopback address; only its port varies.
        base = "http://127.0.0.1:" + StandIn.server().port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", base + "/wechat/invite/toInvite/?userName=2001&userType=1&sourceType=4");
        // setup() takes the activity through create, start, resume and visible before any test
        // runs.
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the activity that setUp built.
        controller.pause().stop().destroy();
    }

    @Test
    public void pageShowsInviteTitleAndLoadsTheInvitePage() {
        assertEquals("邀请好友", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(base + "/wechat/invite/toInvite/?userName=2001&userType=1&sourceType=4",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void linkToAnotherHostOpensInTheBrowserAndNotInThePage() {
        String other = "https://news.example.org/story?id=1";
        // true means the WebView does not load the link itself. The page starts a VIEW intent
        // instead, and the last loaded URL stays the invite page.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, other));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
        assertEquals(base + "/wechat/invite/toInvite/?userName=2001&userType=1&sourceType=4",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void shareCallOpensTheShareDialog() {
        // The invite args and the register URL built from them, as the invite page passes them.
        InJavaScript.getInstance().share(ARGS, base + "/wechat/invite/register/" + ARGS);

        // Polls until the latest dialog is a ShareDialog.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ShareDialog;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closeWindowCallClosesThePage() {
        InJavaScript.getInstance().closeWindow();

        // Polls until the page is finishing.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
    }

    @Test
    public void completedQQInviteIsRecordedAtTheServer() {
        final String shareUrl = base + "/wechat/invite/register/" + ARGS;
        InJavaScript.getInstance().share(ARGS, shareUrl);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ShareDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Made before the list click, so the ShareEvent that the click produces can be awaited.
        StandIn.Events events = new StandIn.Events();

        ((ListView) dialog.findViewById(R.id.share_list)).performItemClick(null, 2, 2); // QQ好友

        ShareEvent event = events.await(ShareEvent.class);
        // Item position 2 gives share type 3. That type is also appended to the target URL:
        // shareUrl + "/3", for example …/register/2001-1-4/3.
        assertEquals(3, event.type);
        assertTrue(event.success);
        Bundle shared = Tencent.lastShared;
        assertEquals(shareUrl + "/3", shared.getString("targetUrl"));
        // Polled until the server's invite records hold the args with the /3 suffix.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.server().invites().contains(ARGS + "/3");
            }
        });
    }
}
