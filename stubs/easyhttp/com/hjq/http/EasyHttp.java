package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.PostRequest;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public final class EasyHttp {

    private EasyHttp() {
    }

    /** A form POST whose results reach the listener while the owner is not destroyed. */
    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    /** A download of a URL into a file. */
    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }
}
