// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng), which no registry serves.
package com.hjq.umeng;

/** Share results. */
public final class UmengShare {

    private UmengShare() {
    }

    /** Told how a share ended. */
    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
