package com.hjq.http.exception;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public class ResultException extends HttpException {

    private final Object mData;

    public ResultException(String message, Object data) {
        super(message);
        mData = data;
    }

    /** The parsed model whose result code was not a success. */
    public Object getData() {
        return mData;
    }
}
