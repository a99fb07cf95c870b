// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told how a ShareAction goes: onStart, then one of onResult / onError / onCancel. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}
