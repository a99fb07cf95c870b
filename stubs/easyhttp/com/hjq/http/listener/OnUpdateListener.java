package com.hjq.http.listener;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** Upload progress in percent; main thread. */
    void onProgress(int progress);

    /** Bytes sent so far and in all; main thread. */
    default void onByte(long updateByte, long totalByte) {
    }
}
