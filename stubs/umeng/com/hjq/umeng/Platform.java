// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng), which no registry serves.
package com.hjq.umeng;

/** A share target, with the package of the app that must be installed for it. */
public enum Platform {

    /** WeChat friends. */
    WECHAT("com.tencent.mm"),
    /** WeChat moments. */
    CIRCLE("com.tencent.mm");

    private final String packageName;

    Platform(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
