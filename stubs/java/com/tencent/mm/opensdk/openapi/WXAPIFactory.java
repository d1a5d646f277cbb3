package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. WeChat is not started here: a request that
 * passes its checkArgs is recorded as sent (getSentRequests, for tests) and sendReq returns
 * true; an incomplete one is refused with false.
 */
public class WXAPIFactory {

    private static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            sent.add(req);
            return true;
        };
    }

    /**
     * Test hook: the requests sent so far, oldest first.
     */
    public static List<BaseReq> getSentRequests() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
