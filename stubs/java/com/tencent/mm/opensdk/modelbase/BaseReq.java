package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's BaseReq: a request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {

    /**
     * Whether the request is complete enough to send.
     */
    public abstract boolean checkArgs();
}
