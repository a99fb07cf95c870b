package com.hjq.http.config;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface IRequestPath {

    /** The path between host and api name. */
    String getPath();
}
