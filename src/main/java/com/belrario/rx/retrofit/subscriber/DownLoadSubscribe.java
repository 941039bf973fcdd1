package com.belrario.rx.retrofit.subscriber;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Saves a downloaded body as savePath/fileName. ObservableProvider.download calls writeToFile on
 * an io thread and delivers the Subscriber events on the main thread; progress is posted to the
 * main thread as well. onError(Throwable) is left to the caller.
 */
public abstract class DownLoadSubscribe extends Subscriber<ResponseBody> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File file;

    public DownLoadSubscribe(String savePath, String fileName) {
        file = new File(savePath, fileName);
    }

    /** The file has been written completely. */
    public abstract void onCompleted(File file);

    /**
     * @param progress     share written so far, 0..1 (0 while the total size is unknown)
     * @param downloadByte bytes written so far
     * @param totalByte    total bytes, -1 if the server did not send a length
     */
    public abstract void onProgress(double progress, long downloadByte, long totalByte);

    /** Writes the body to the file, reporting progress after every chunk. */
    public void writeToFile(ResponseBody body) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final long written = done;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(total > 0 ? (double) written / total : 0, written, total);
                    }
                });
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
            body.close();
        }
    }

    @Override
    public void onNext(ResponseBody body) {
        // The body has already been written by writeToFile.
    }

    @Override
    public void onCompleted() {
        onCompleted(file);
    }
}
