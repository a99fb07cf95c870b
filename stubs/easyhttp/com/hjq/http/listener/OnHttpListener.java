package com.hjq.http.listener;

import okhttp3.Call;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface OnHttpListener<T> {

    /** Before the request is sent; main thread. */
    default void onStart(Call call) {
    }

    /** The parsed result; main thread. */
    void onSucceed(T result);

    /** The failure, as the request handler translated it; main thread. */
    void onFail(Exception e);

    /** After onSucceed or onFail; main thread. */
    default void onEnd(Call call) {
    }
}
