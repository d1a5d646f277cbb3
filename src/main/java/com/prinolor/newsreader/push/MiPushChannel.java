/*
 * Connects the push interface to the Xiaomi push SDK. initPush registers the app with the SDK
 * credentials and redirects SDK logging, but only in the main process. Topics map to SDK topic
 * subscriptions, and push is paused and resumed. The token is the SDK registration ID, with the
 * value saved in NewsReaderConfig as a fallback. requestToken and setAlias do nothing.
 */
package com.prinolor.newsreader.push;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Push channel backed by the Xiaomi SDK. Every call goes through the static methods of MiPushClient.
 */
public class MiPushChannel implements PushChannel {

    /**
     * Credentials handed to MiPushClient.registerPush in initPush.
     */
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private Application application;

    public MiPushChannel(Application app){
        this.application = app;
    }

    @Override
    public void subscribe(String topic) {
        // The null third argument subscribes with no category; unsubscribe passes null the same
        // way.
        MiPushClient.subscribe(this.application,topic,null);
    }

    @Override
    public void unsubscribe(String topic) {
        MiPushClient.unsubscribe(this.application,topic,null);
    }

    @Override
    public void initPush() {
        Logger.d("call init push");
        // Other processes of the app skip both registration and the logger hookup.
        if(AppUtils.isMainProcess(this.application)) {
            Logger.d("register mi push");
            MiPushClient.registerPush(this.application, APP_ID, APP_KEY);

            // Adapter that forwards the SDK's log output to Logger.d. The tag passed to setTag(String)
            // is ignored.
            com.xiaomi.channel.commonutils.logger.LoggerInterface newLogger = new com.xiaomi.channel.commonutils.logger.LoggerInterface()
            {

                @Override
                public void setTag(String tag)
                {

                }

                @Override
                public void log(String s)
                {
                    Logger.d(s);
                }

                @Override
                public void log(String s, Throwable throwable)
                {
                    Logger.d(s, throwable);
                }
            };

            // Installed after registerPush, so SDK log lines written before this call do not pass
            // through the adapter.
            com.xiaomi.mipush.sdk.Logger.setLogger(this.application, newLogger);
        }
    }

    @Override
    public void requestToken(Activity curContext) {

    }

    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void setPushEnabled() {
        // Pauses delivery with no category; resumePush reverses it.
        MiPushClient.pausePush(application, null);
    }

    @Override
    public void saveToken(String token) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(this.application);
        config.pushToken = token;
        config.save();
    }

    /**
     * Returns MiPushClient.getRegId(application) when it is non-empty, and otherwise the token
     * saved in NewsReaderConfig.
     */
    @Override
    public String getPushToken() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(this.application);
        if(TextUtils.isEmpty(MiPushClient.getRegId(application))){
            return config.pushToken;
        }else {
            return MiPushClient.getRegId(application);
        }
    }

    @Override
    public void resumePush() {
        MiPushClient.resumePush(application, null);
    }
}
