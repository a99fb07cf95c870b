package com.hjq.http.exception;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
