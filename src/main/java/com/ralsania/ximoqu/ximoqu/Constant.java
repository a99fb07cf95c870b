/*
 * Holds app-wide values as static fields: the server base address, the names of the preference
 * files, the integer codes for each kind of point-earning action, the three-minute timing
 * thresholds for video and music, and an app id.
 */
package com.ralsania.ximoqu.ximoqu;

/**
 * 全局的常量类
 */
public class Constant {
    public static final String BASE_URL_UAP = "http://app.school-app.example/index/";
    /**
     * Only BASE_URL_UAP is final. Every other field here is a mutable static, so any class can
     * overwrite it at runtime and all readers see the new value.
     */
    public static String TOKEN_KEY = "YOUR_TOKEN_KEY";
    public static String USER_PREFS = "User_Prefs";
    public static String COOKIE_PREFS = "Cookies_Prefs";
    /**
     * 动态，阅读，作业，分享，视频，点赞，签到：增加积分的类型
     */
    public static int ADDXIMONEY_DONGTAI=1;
    /**
     * The action codes run from 1 to 7 with no repeats, so a caller can tell the actions apart by
     * value alone.
     */
    public static int ADDXIMONEY_READING=2;
    public static  int ADDXIMONEY_HOMEWORK=3;
    public static int ADDXIMONEY_SHARE=4;
    public static int ADDXIMONEY_VIDEO=5;
    public static int ADDXIMONEY_LIKE=6;
    public static int ADDXIMONEY_SIGNIN=7;
    //视频每3分钟提交一次数据
    public static int VIDEO_GET_GOLE_TIME = 180;
    //听音乐，三分钟长度
    public static int MUSIC_GET_GOLE_TIME = 180;
    public static String WXAPPID = "YOUR_WX_APP_ID";
    public static String USER_PROVINCE = "";
    public static String USER_CITY = "";

}
