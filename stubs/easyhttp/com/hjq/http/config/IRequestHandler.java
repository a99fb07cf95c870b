package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface IRequestHandler {

    /** Turns the response into the listener's result type; runs off the main thread. */
    Object requestSucceed(LifecycleOwner owner, Response response, Type type) throws Exception;

    /** Turns a failure into the exception handed to the listener; runs off the main thread. */
    Exception requestFail(LifecycleOwner owner, Exception e);
}
