package com.hjq.http.listener;

import java.io.File;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface OnDownloadListener {

    void onStart(File file);

    /** Percent downloaded. */
    void onProgress(File file, int progress);

    /** Bytes downloaded so far and in all (-1 when the server does not say). */
    default void onByte(File file, long downloadByte, long totalByte) {
    }

    void onComplete(File file);

    void onError(File file, Exception e);

    /** After onComplete or onError. */
    void onEnd(File file);
}
