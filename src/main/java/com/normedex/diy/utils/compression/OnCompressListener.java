package com.normedex.diy.utils.compression;

import java.io.File;

/**
 * Results of LuBanUtil.LuBan, on the main thread: onStart once, then onSuccess or onError for
 * each picture.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
