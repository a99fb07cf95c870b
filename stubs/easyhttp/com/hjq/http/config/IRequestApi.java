package com.hjq.http.config;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface IRequestApi {

    /** The api name, appended to host and path. */
    String getApi();
}
