// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    /** WeChat friends. */
    WEIXIN,
    /** WeChat moments. */
    WEIXIN_CIRCLE
}
