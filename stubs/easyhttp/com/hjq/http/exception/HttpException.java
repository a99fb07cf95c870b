package com.hjq.http.exception;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
