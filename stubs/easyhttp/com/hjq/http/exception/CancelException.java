package com.hjq.http.exception;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
