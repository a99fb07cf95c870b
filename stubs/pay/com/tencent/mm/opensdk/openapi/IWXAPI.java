// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment host; the app's calls only.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The link to the WeChat app. */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();
}
