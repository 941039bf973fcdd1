/*
 * Opens the share dialog on a plain Robolectric activity and checks what each channel row does. A
 * test builds a ShareInfo with houseShare(), clicks a row by position and checks toasts,
 * Tencent.lastShared, started intents, EventBus events, content observers or Constants.type.
 * Tencent.lastShared and Constants.type are static and outlive a test, so setUp resets both before
 * each one. By default there are six rows: 0 is 微信好友, 2 QQ好友, 3 新浪微博 and 5 SMS. The three-argument
 * constructor with true gives five rows and moves QQ to 1. The Weibo test goes through the whole
 * web authorisation, from the Authorize screen to the stored token and a direct share.
 */
package com.belrario.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.common.R;
import com.belrario.share.Constants;
import com.belrario.share.model.ShareEvent;
import com.belrario.share.model.ShareInfo;
import com.belrario.testing.StandIn;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.util.Util;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog's channels: which rows it offers and what each hands to its service. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // Cleared so a share left over from an earlier test cannot pass for this test's share.
        Tencent.lastShared = null;
        // Tests assert it is still 0 after sharing, so it must start at 0.
        Constants.type = 0;
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroys the setUp activity so every test starts with a fresh one.
        controller.pause().stop().destroy();
    }

    @Test
    public void qqRowHandsTitleSummaryAndTargetToQQ() throws Exception {
        ShareInfo info = houseShare();
        ShareDialog dialog = new ShareDialog(activity, info);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        // The default dialog has six rows.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("QQ好友", rowText(list, 2));

        list.performItemClick(null, 2, 2);

        // The dialog is dismissed as soon as a row is clicked, before the share finishes.
        assertFalse(dialog.isShowing());
        StandIn.awaitToast("分享完成");
        // The Bundle handed to Tencent for the last share; each key below is checked against
        // houseShare().
        Bundle shared = Tencent.lastShared;
        assertNotNull(shared);
        assertEquals("三房朝南，业主急售", shared.getString("title"));
        assertEquals("福田香蜜湖 89㎡ 三室两厅", shared.getString("summary"));
        assertEquals("http://127.0.0.1:18080/jjscj/redirect/info?cjId=1", shared.getString("targetUrl"));
        // The image goes over as the local file path, not as a resource.
        assertEquals(info.getLocalImageUrl(), shared.getString("imageUrl"));
        assertEquals(0, Constants.type);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weChatFriendRowWithoutWeChatIsAnError() throws Exception {
        ShareDialog dialog = new ShareDialog(activity, houseShare());
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        // Row 0 is 微信好友; in this environment clicking it ends in the 分享错误 toast.
        assertEquals("微信好友", rowText(list, 0));

        list.performItemClick(null, 0, 0);

        assertFalse(dialog.isShowing());
        StandIn.awaitToast("分享错误");
    }

    @Test
    public void qqShareWithoutTargetAddressIsAnError() throws Exception {
        ShareInfo info = houseShare();
        // With no target address the QQ row fails with 分享错误 instead of sharing.
        info.setTargetUrl(null);
        ShareDialog dialog = new ShareDialog(activity, info);
        dialog.show();
        ((ListView) dialog.findViewById(R.id.share_list)).performItemClick(null, 2, 2);

        StandIn.awaitToast("分享错误");
    }

    @Test
    public void failedInvitationShareDoesNotMarkTheNextShare() throws Exception {
        // the invitation page's share (source suffix), but without an image: QQ refuses it
        ShareInfo invitation = houseShare();
        // Marks this as a share carrying the source suffix; together with the null image, the QQ
        // share fails.
        invitation.setAddShareSource(true);
        invitation.setLocalImageUrl(null);
        ShareDialog first = new ShareDialog(activity, invitation);
        first.show();
        ((ListView) first.findViewById(R.id.share_list)).performItemClick(null, 2, 2);
        StandIn.awaitToast("分享错误");

        // then a plain house share completes: it is no invitation
        ShadowToast.reset();
        // Collects what EventBus posts while the second share runs.
        StandIn.Events events = new StandIn.Events();
        ShareDialog plain = new ShareDialog(activity, houseShare());
        plain.show();
        ((ListView) plain.findViewById(R.id.share_list)).performItemClick(null, 2, 2);
        StandIn.awaitToast("分享完成");
        // Unregistered before the checks, so later posts cannot change the list being checked.
        EventBus.getDefault().unregister(events);

        // A ShareEvent here would mean the failed invitation's state carried over into the plain
        // share.
        for (Object event : events.all) {
            assertFalse("a ShareEvent was posted", event instanceof ShareEvent);
        }
        assertEquals(0, Constants.type);
    }

    @Test
    public void hidingMomentsLeavesFiveRows() throws Exception {
        // With true, one row is dropped: five rows, QQ好友 at 1, QQ空间 at 3.
        ShareDialog dialog = new ShareDialog(activity, houseShare(), true);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("微信好友", rowText(list, 0));
        assertEquals("QQ好友", rowText(list, 1));
        assertEquals("QQ空间", rowText(list, 3));

        list.performItemClick(null, 1, 1);

        // Polls for the QQ share to be recorded instead of reading Tencent.lastShared right after
        // the click.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Tencent.lastShared != null;
            }
        });
        assertEquals("三房朝南，业主急售", Tencent.lastShared.getString("title"));
    }

    @Test
    public void smsRowOpensMessagingWithTheText() throws Exception {
        ShareDialog dialog = new ShareDialog(activity, houseShare());
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        // The SMS row shows its text in share_title2, so rowText cannot read it.
        TextView last = (TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.share_title2);
        assertEquals("短信发送给朋友", last.getText().toString());

        list.performItemClick(null, 5, 5);

        // Returns the next intent the activity started and takes it out of the queue.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // smsto: with no number, so the user picks the recipient.
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("福田香蜜湖 89㎡ 三室两厅"));
        assertTrue(body, body.contains("http://127.0.0.1:18080/jjscj/redirect/info?cjId=1"));
    }

    @Test
    public void unsentSmsStopsBeingWatchedWhenTheSharingScreenCloses() throws Exception {
        // A host of its own, so the test decides when the sharing screen is destroyed.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ShareDialog dialog = new ShareDialog(host.get(), houseShare());
        dialog.show();
        ((ListView) dialog.findViewById(R.id.share_list)).performItemClick(null, 5, 5);
        Uri sms = Uri.parse("content://sms/");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Tapping the SMS row registers exactly one observer on the SMS content URI.
        assertEquals(1, resolver.getContentObservers(sms).size());

        // Destroying the host must unregister that observer.
        host.pause().stop().destroy();

        assertTrue(resolver.getContentObservers(sms).isEmpty());
    }

    @Test
    public void weiboWithoutTokenAuthorisesOnTheWebThenShares() throws Exception {
        ShareInfo info = houseShare();
        ShareDialog dialog = new ShareDialog(activity, info);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        assertEquals("新浪微博", rowText(list, 3));
        list.performItemClick(null, 3, 3);

        // no Weibo app: the web authorisation opens
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no Weibo app installed, the next intent opens Authorize.
        assertEquals(Authorize.class.getName(), next.getComponent().getClassName());
        ActivityController<Authorize> auth = Robolectric.buildActivity(Authorize.class, next).setup();
        // Searches the content view for its WebView to read the URL it loaded.
        WebView page = findWebView(auth.get().findViewById(android.R.id.content));
        String authorizeUrl = shadowOf(page).getLastLoadedUrl();
        // The loaded URL must be the server's OAuth2 authorize address with a client_id parameter.
        assertTrue(authorizeUrl, authorizeUrl.startsWith("http://127.0.0.1:18080/cgi-bin/oauth2/authorize?client_id="));

        // the user presses 授权 on the (stand-in) authorisation page: it redirects with a token
        StandIn.server();
        // Fetches the authorisation page and takes the href of the element with id allow.
        Matcher allow = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"").matcher(fetch(authorizeUrl));
        assertTrue(allow.find());
        // The href comes from HTML, where & is written &amp;.
        String redirect = allow.group(1).replace("&amp;", "&");
        // The token travels in the fragment, after the configured REDIRECT_URI.
        assertTrue(redirect.startsWith(Util.getConfig().getProperty("REDIRECT_URI") + "#access_token="));
        // true means the WebViewClient took over the redirect instead of loading it, and the
        // screen then finishes.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        assertTrue(auth.get().isFinishing());
        auth.pause().stop().destroy();
        // The fragment becomes a query by prefixing "?", so getQueryParameter can read it; for
        // example "access_token=a&openid=b" becomes "?access_token=a&openid=b".
        Uri values = Uri.parse("?" + Uri.parse(redirect).getEncodedFragment());
        // The token from the redirect is stored under ACCESS_TOKEN; OPEN_ID, EXPIRES_IN and
        // CLIENT_ID are checked the same way.
        assertEquals(values.getQueryParameter("access_token"), Util.getSharePersistent(activity, "ACCESS_TOKEN"));
        assertEquals("604800", Util.getSharePersistent(activity, "EXPIRES_IN"));
        assertEquals(values.getQueryParameter("openid"), Util.getSharePersistent(activity, "OPEN_ID"));
        assertEquals("801000000", Util.getSharePersistent(activity, "CLIENT_ID"));

        // with the token the Weibo row posts straight away
        ShadowToast.reset();
        ShareDialog again = new ShareDialog(activity, info);
        again.show();
        ((ListView) again.findViewById(R.id.share_list)).performItemClick(null, 3, 3);
        StandIn.awaitToast("分享完成");
        // With a stored token no Authorize screen is started: the queue of started intents is
        // empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Reads the whole response body as UTF-8, for the authorisation page.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; with a 4096-byte buffer a blocking read
            // never returns 0, so > 0 stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs even when reading throws, so the connection is released.
            connection.disconnect();
        }
    }

    /**
     * Depth-first search; returns the first WebView met in child order, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowText(ListView list, int position) {
        // Asks the adapter for a fresh row view instead of the row on screen, which works even
        // before the list has been laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.share_title)).getText().toString();
    }

    /** A house page share with an image file, as the deal pages build it. */
    private ShareInfo houseShare() throws Exception {
        // The same cache file is overwritten on every call, so a test that calls this twice shares
        // one image.
        File image = new File(activity.getCacheDir(), "share-icon.png");
        FileOutputStream out = new FileOutputStream(image);
        // A blank 16×16 ARGB image; PNG ignores the quality argument of 100.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShareInfo info = new ShareInfo();
        info.setTitle("三房朝南，业主急售");
        info.setSummary("福田香蜜湖 89㎡ 三室两厅");
        info.setTargetUrl("http://127.0.0.1:18080/jjscj/redirect/info?cjId=1");
        info.setSite("www.agency.example");
        info.setAppName("经纪助手");
        info.setResource(R.mipmap.yaoqing_icon);
        // The absolute path; the QQ test expects this exact string as imageUrl.
        info.setLocalImageUrl(image.getAbsolutePath());
        return info;
    }
}
