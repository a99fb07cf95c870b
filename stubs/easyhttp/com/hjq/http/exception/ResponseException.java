package com.hjq.http.exception;

import okhttp3.Response;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public class ResponseException extends HttpException {

    /** An unsuccessful response; the message says why. */
    public ResponseException(String message, Response response) {
        super(message);
    }
}
