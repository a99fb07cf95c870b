package com.hjq.http.config;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface IRequestHost {

    /** The host, with scheme, that the path follows. */
    String getHost();
}
