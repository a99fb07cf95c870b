/*
 * Mutable holder pairing an integer error-type code with the Throwable that describes the error;
 * the constants name codes 1 to 10 for tracer categories and custom reports. A new instance starts
 * with type 0, which no constant uses, and a null Throwable.
 */
package com.alibaba.ha.protocol.crash;

public class ErrorInfo {
    /**
     * tracer定义的ha类型：java
     */
    public static final int HA_CRASH_JAVA = 1;

    /**
     * ha tracer类型：native
     */
    public static final int HA_CRASH_NATIVE = 2;

    /**
     * ha tracer: anr
     */
    public static final int HA_CRASH_ANR = 3;

    /**
     * ha tracer：内存泄露
     */
    public static final int HA_MEM_LEAK = 4;

    /**
     * ha tracer：主线程黑块
     */
    public static final int HA_MAIN_THREAD_BLOCK = 5;

    /**
     * ha tracer：主线程IO
     */
    public static final int HA_MAIN_THREAD_IO = 6;

    /**
     *  tracer: big bitmap
     */
    public static final int HA_BIG_BITMAP = 7;

    /**
     * tracer: fd overflow
     */
    public static final int HA_FD_OVERFLOW = 8;

    /**
     * tracer: resource leak
     */
    public static final int HA_RESOURCE_LEAK = 9;


    /**
     * 自定义提供接口上报的类型： customize
     */
    public static final int HA_CUSTOM_ERROR = 10;

    /**
     * 错误类型
     */
    private int mErrorType;

    /**
     * 错误内容的异常
     */
    private Throwable mThrowable;

    public int getErrorType() {
        return mErrorType;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    /**
     * Any int is stored unchecked, so codes outside 1 to 10 pass through.
     */
    public void setErrorType(int errorType) {
        this.mErrorType = errorType;
    }

    /**
     * Stored as given; null clears it.
     */
    public void setThrowable(Throwable mThrowable) {
        this.mThrowable = mThrowable;
    }
}
