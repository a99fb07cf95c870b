// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment host; the app's calls only.
package com.tencent.mm.opensdk.modelbase;

/** A request to the WeChat app. */
public abstract class BaseReq {
    public String transaction;
}
