package com.belrario.banking.deal.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.belrario.banking.utils.DownLoadUpgradeFileTask;
import com.belrario.utils.ToastUtil;

import java.io.File;

/**
 * WebView helpers for the deal pages: downloading a file a page offers, opening links of other
 * hosts outside the app, and clearing the WebView cache (Settings → 清理缓存).
 */
public class WebViewUtil {

    /**
     * A link whose host is not the host of page (the address the screen opened) goes to the
     * phone's browser, without the app's headers or page bridge; returns false for a link of the
     * page's own host, which the caller loads itself.
     */
    public static boolean openOtherHost(Activity activity, String page, String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(page).getHost())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing on the phone opens it
        }
        return true;
    }

    /**
     * Asks whether to download url; on yes, saves it in the app's download folder and tells the
     * user where it went.
     */
    public static void showDownloadDialog(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("是否下载该文件?")
                .setMessage(url)
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, url);
                    }
                })
                .show();
    }

    private static void download(final Activity activity, String url) {
        final Context context = activity.getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // No external storage: keep the file inside the app.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        File target = new File(dir, URLUtil.guessFileName(url, null, null));
        ToastUtil.showToast(context, "开始下载");
        new DownLoadUpgradeFileTask(target, new DownLoadUpgradeFileTask.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                ToastUtil.showToast(context, "文件已保存在：" + file.getAbsolutePath());
            }

            @Override
            public void onDownloadFailed(String msg) {
                ToastUtil.showToast(context, "下载失败");
            }
        }).execute(url);
    }

    /**
     * Deletes the WebView databases and the cache folders the WebView writes (the app cache's
     * webview folders and the app-cache path the WebView screens set, getDir("cache")).
     */
    public static void clearWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        File cacheDir = context.getCacheDir();
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.contains("webview")) {
                    deleteFile(file);
                }
            }
        }
        File appCacheDir = context.getDir("cache", Context.MODE_PRIVATE);
        File[] appCacheFiles = appCacheDir.listFiles();
        if (appCacheFiles != null) {
            for (File file : appCacheFiles) {
                deleteFile(file);
            }
        }
        ToastUtil.showToast(context, "缓存已清除");
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
