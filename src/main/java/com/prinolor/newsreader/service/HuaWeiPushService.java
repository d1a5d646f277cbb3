/*
 * Receives new HMS push tokens, logs them and hands each one to the current push channel's
 * saveToken.
 */
package com.prinolor.newsreader.service;

import com.prinolor.newsreader.push.PushChannelManager;
import com.huawei.hms.push.HmsMessageService;
import com.orhanobut.logger.Logger;

public class HuaWeiPushService extends HmsMessageService {
    private static final String TAG = "HuaWeiPushService";

    @Override
    public void onNewToken(String s) {
        Logger.d("huawei push token " + s);
        PushChannelManager.getChannel().saveToken(s);
    }
}
