package com.tencent.mm.opensdk.openapi;

import android.content.Context;


/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. WeChat is not started here: sendReq returns
 * true for a request that passes its checkArgs and refuses an incomplete one with false.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> req != null && req.checkArgs();
    }
}
