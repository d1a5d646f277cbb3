package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's IWXAPI.
 */
public interface IWXAPI {

    /**
     * Returns whether the request was handed to WeChat.
     */
    boolean sendReq(BaseReq req);
}
