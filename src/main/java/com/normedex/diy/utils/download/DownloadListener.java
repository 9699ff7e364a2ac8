package com.normedex.diy.utils.download;

import java.io.File;

/**
 * Progress of DownloadHelper.downloadFile, on the main thread.
 */
public interface DownloadListener {

    void onStartDownload();

    /**
     * Percent done, 0-100.
     */
    void onProgress(int currentLength);

    void onFinishDownload(File file);

    void onFail(Throwable t);
}
