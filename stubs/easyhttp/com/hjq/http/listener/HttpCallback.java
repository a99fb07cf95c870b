package com.hjq.http.listener;

import okhttp3.Call;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public abstract class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener<?> mListener;

    /** The listener (usually the screen) gets onStart, onFail and onEnd; subclasses handle onSucceed. */
    public HttpCallback(OnHttpListener<?> listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) {
            mListener.onStart(call);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
