/*
 * Downloads one URL into a file with an asynchronous OkHttp call and reports start, progress,
 * finish or failure to a DownloadListener through a main-thread handler. downloadFile resolves the
 * address, creates the folder, posts onStartDownload, then enqueues the request. The response is
 * streamed to disk in 8192-byte chunks on OkHttp's thread. Every listener call is posted, so the
 * listener runs only on the main thread.
 */
package com.normedex.diy.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (the update package) with progress. A relative address is resolved against
 * the base URL given at construction.
 */
public class DownloadHelper {

    private final String baseUrl;
    private final DownloadListener listener;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * Saves url to dirPath/fileName (an older file of that name is replaced).
     */
    public void downloadFile(String url, String dirPath, String fileName) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        // Without a parseable base URL, the address must be absolute. With a base, resolve keeps
        // an absolute address and joins a relative one, so "v2/app.apk" against a base path ending
        // in "/app/" gives a path ending in "/app/v2/app.apk".
        HttpUrl httpUrl = base == null ? HttpUrl.parse(url) : base.resolve(url);
        if (httpUrl == null) {
            // An unparseable address reports onFail without onStartDownload.
            fail(new IOException("bad address: " + url));
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, fileName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartDownload();
            }
        });
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body becomes an IOException, so the catch
                    // below reports it like a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // contentLength is -1 when the server sends no length; in that case no
                            // progress is posted, only the finish.
                            if (total > 0) {
                                // Posts only when the whole percent changes. With 1,000,000 bytes
                                // in total, 1 is reached at 10,000 bytes, so there are at most 101
                                // posts however small the chunks are.
                                final int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress(percent);
                                        }
                                    });
                                }
                            }
                        }
                    } finally {
                        // Closing in finally releases the file and the connection even when a read
                        // or write throws; the exception still reaches the catch below.
                        out.close();
                        in.close();
                        response.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinishDownload(file);
                        }
                    });
                } catch (IOException e) {
                    if (response.body() != null) {
                        response.close();
                    }
                    fail(e);
                }
            }
        });
    }

    private void fail(final Throwable t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(t);
            }
        });
    }
}
