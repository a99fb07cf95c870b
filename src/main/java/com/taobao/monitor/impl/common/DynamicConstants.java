/*
 * Feature switches for the monitors, held as public mutable statics that any code may change at
 * runtime. By default the launcher, fragment, full page-load and Weex switches are on, while the
 * network, image and both reduced variants are off.
 */
package com.taobao.monitor.impl.common;

public class DynamicConstants {
    /**
     * 是否需要冷启动
     */
    public static boolean needLauncher = true;

    /**
     * 是否需要网络监控
     */
    public static boolean needNetwork = false;

    /**
     * 是否需要Fragment
     */
    public static boolean needFragment = true;

    /**
     * 是否需要完整的页面加载监控
     */
    public static boolean needPageLoad = true;

    /**
     * 是否需要图片监控
     */
    public static boolean needImage = false;

    /**
     * 是否需要页面加载监控（精简版）
     */
    public static boolean needPageLoadPop = false;

    /**
     * 是否需要Fragment（精简版）
     */
    public static boolean needFragmentPop = false;

    /**
     * 是否需要Weex
     */
    public static boolean needWeex = true;
}
