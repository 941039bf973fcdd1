package com.belrario.share.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.belrario.common.R;
import com.belrario.share.Constants;
import com.belrario.share.model.ShareInfo;
import com.belrario.share.presenter.ISharePresenter;
import com.belrario.share.presenter.SharePresenterImpl;
import com.belrario.share.util.SMSContentObserver;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom dialog with the share channels of ShareAdapter. A tap closes the dialog and shares the
 * ShareInfo: WeChat friends and moments through the WeChat SDK, QQ, Qzone and (Tencent) Weibo
 * through SharePresenterImpl, SMS through the messaging app while the outbox is watched.
 */
public class ShareDialog extends Dialog implements IShareView, AdapterView.OnItemClickListener {

    /** ShareAdapter row positions. */
    private static final int ROW_WX_FRIEND = 0;
    private static final int ROW_WX_CIRCLE = 1;
    private static final int ROW_QQ = 2;
    private static final int ROW_WEIBO = 3;
    private static final int ROW_QZONE = 4;
    private static final int ROW_SMS = 5;

    /** Side of the WeChat thumbnail in pixels. */
    private static final int THUMB_SIZE = 120;

    private final Context context;
    private final ShareInfo shareInfo;
    private final boolean hideWxCircle;
    private final ISharePresenter presenter;
    private SMSContentObserver smsObserver;
    private final HostCallbacks hostCallbacks = new HostCallbacks();

    public ShareDialog(Context context, ShareInfo shareInfo) {
        this(context, shareInfo, false);
    }

    /**
     * @param hideWxCircle true leaves out the WeChat moments row
     */
    public ShareDialog(Context context, ShareInfo shareInfo, boolean hideWxCircle) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.shareInfo = shareInfo;
        this.hideWxCircle = hideWxCircle;
        presenter = new SharePresenterImpl(this, context, shareInfo);

        setContentView(R.layout.share_dialog);
        ListView list = (ListView) findViewById(R.id.share_list);
        list.setAdapter(new RowAdapter(new ShareAdapter(context)));
        list.setOnItemClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int row = toRow(position);
        dismiss();
        switch (row) {
            case ROW_WX_FRIEND:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case ROW_WX_CIRCLE:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case ROW_QQ:
                presenter.requestQQShare();
                break;
            case ROW_WEIBO:
                presenter.requestTencentWeiboShare();
                break;
            case ROW_QZONE:
                presenter.requestQzoneShare();
                break;
            case ROW_SMS:
                shareBySms();
                break;
            default:
                break;
        }
    }

    /** The ShareAdapter row shown at a list position (the moments row may be left out). */
    private int toRow(int position) {
        return hideWxCircle && position >= ROW_WX_CIRCLE ? position + 1 : position;
    }

    /** Sends the target page, with title, summary and a thumbnail, to WeChat. */
    private void shareToWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WEIXIN_APP_ID);
        api.registerApp(Constants.WEIXIN_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getTargetUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getSummary();
        Bitmap thumb = thumbnail();
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // false when WeChat is missing or refuses the request
        if (!api.sendReq(req)) {
            onError();
        }
    }

    /** The local image if there is one, else the ShareInfo resource, scaled for WeChat; or null. */
    private Bitmap thumbnail() {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(shareInfo.getLocalImageUrl())) {
            bitmap = BitmapFactory.decodeFile(shareInfo.getLocalImageUrl());
        }
        if (bitmap == null && shareInfo.getResource() != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), shareInfo.getResource());
        }
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }

    /**
     * Opens the messaging app with the share text and watches the SMS store until a sent message
     * carries the target address (or, without one, the text), or until the screen that shared closes.
     */
    private void shareBySms() {
        String text = smsText();
        String keyword = TextUtils.isEmpty(shareInfo.getTargetUrl()) ? text : shareInfo.getTargetUrl();
        final Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && smsObserver != null) {
                    stopSmsWatch();
                    onComplete();
                }
            }
        };
        if (smsObserver != null) {
            stopSmsWatch();
        }
        smsObserver = new SMSContentObserver(appContext, handler, null, keyword);
        appContext.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        if (context instanceof Activity) {
            ((Activity) context).getApplication().registerActivityLifecycleCallbacks(hostCallbacks);
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }

    /** Unregisters the SMS observer and the watch on the screen that shared. */
    private void stopSmsWatch() {
        context.getApplicationContext().getContentResolver().unregisterContentObserver(smsObserver);
        smsObserver = null;
        if (context instanceof Activity) {
            ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(hostCallbacks);
        }
    }

    /** Title, summary and target address, those present, separated by spaces. */
    private String smsText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{shareInfo.getTitle(), shareInfo.getSummary(), shareInfo.getTargetUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(context, "分享错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
    }

    /** Stops watching the SMS store when the screen that shared closes, whether or not a message was sent. */
    private class HostCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == context && smsObserver != null) {
                stopSmsWatch();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /** ShareAdapter's rows, without the moments row when it is hidden. */
    private class RowAdapter extends BaseAdapter {

        private final ShareAdapter rows;

        RowAdapter(ShareAdapter rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return hideWxCircle ? rows.getCount() - 1 : rows.getCount();
        }

        @Override
        public Object getItem(int position) {
            return rows.getItem(toRow(position));
        }

        @Override
        public long getItemId(int position) {
            return toRow(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return rows.getView(toRow(position), convertView, parent);
        }
    }
}
