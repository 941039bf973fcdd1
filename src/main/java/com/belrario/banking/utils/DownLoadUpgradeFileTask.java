package com.belrario.banking.utils;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL (the first execute argument) into a target file with OkHttp (named from the
 * response's Content-Disposition when it carries one, in the target's folder), then tells the
 * listener on the main thread whether it worked. Progress (0-100) is published while the body is
 * read, when the server sends a length.
 */
public class DownLoadUpgradeFileTask extends AsyncTask<String, Integer, File> {

    private static OkHttpClient client;

    private File targetFile;
    private OnDownloadListener listener;
    private String errorMsg;

    public interface OnDownloadListener {
        /** The whole body has been written to file. */
        void onDownloadSuccess(File file);

        /** Nothing usable was saved; msg says why. */
        void onDownloadFailed(String msg);
    }

    public DownLoadUpgradeFileTask(File targetFile, OnDownloadListener listener) {
        this.targetFile = targetFile;
        this.listener = listener;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    protected File doInBackground(String... params) {
        String url = params[0];
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = targetFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            response = getClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                errorMsg = "服务器返回 " + response.code();
                return null;
            }
            String disposition = response.header("Content-Disposition");
            if (disposition != null) {
                targetFile = new File(dir, URLUtil.guessFileName(url, disposition, null));
            }
            long total = body.contentLength();
            long done = 0;
            in = body.byteStream();
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (isCancelled()) {
                    errorMsg = "下载已取消";
                    return null;
                }
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    publishProgress((int) (done * 100 / total));
                }
            }
            out.flush();
            return targetFile;
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null && targetFile.exists()) {
            // A partly written file is of no use.
            targetFile.delete();
        }
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onDownloadSuccess(file);
        } else {
            listener.onDownloadFailed(errorMsg);
        }
    }

    @Override
    protected void onCancelled(File file) {
        if (targetFile.exists()) {
            targetFile.delete();
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
