/*
 * Streams the body of one HTTP GET into a cache file through a shared OkHttp client. The callback
 * gets onStart first, then either onFailure or onSuccess. A bad address fails at once on the
 * calling thread. Otherwise the result comes later from the client's enqueue thread, after the
 * file has been fully written and closed.
 */
package com.normedex.diy.utils;

import com.normedex.diy.mvp.ui.listener.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a journal's data file into the cache folder (named by the MD5 of its address) and
 * reports the local path. The callback runs on the download thread.
 */
public class FileDownloader {

    /**
     * One client for all downloads, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, DownloadCallback callback) {
        callback.onStart();
        Request request;
        // OkHttp's url() throws IllegalArgumentException for text that is not an http or https
        // address.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure();
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(FileUtils.getCachePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The same address always maps to the same file name, so a later download of it
                // overwrites the earlier copy.
                File file = new File(dir, Md5Utils.digest(url));
                try {
                    ResponseBody body = response.body();
                    // Non-2xx codes and a missing body are thrown as IOException, so they take the
                    // same cleanup path as a broken stream.
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    response.close();
                    file.delete();
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(file.getAbsolutePath());
            }
        });
    }
}
