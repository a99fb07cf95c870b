package com.hjq.http.model;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public enum HttpMethod {
    GET
}
