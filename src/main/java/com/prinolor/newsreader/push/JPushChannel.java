/*
 * Connects the push interface to JPush. Topics become JPush tags, and push is stopped and resumed
 * through the SDK. The token is the JPush registration ID, with the value saved in
 * NewsReaderConfig as a fallback. unsubscribe, requestToken and setAlias do nothing.
 */
package com.prinolor.newsreader.push;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class JPushChannel implements PushChannel {
    private Application application;
    /**
     * Sequence number sent with every tag call from this class.
     */
    private static final int SEQUENCE_NUMBER = 0x1111;

    public JPushChannel(Application app){
        this.application = app;
    }

    @Override
    public void subscribe(String topic) {
        // Each call sends a set holding only this one topic.
        Set<String> tags = new HashSet<>();
        tags.add(topic);
        JPushInterface.setTags(this.application,SEQUENCE_NUMBER, tags);
    }

    @Override
    public void unsubscribe(String topic) {
    }

    @Override
    public void setPushEnabled() {
        JPushInterface.stopPush(this.application);
    }

    @Override
    public void saveToken(String token) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(this.application);
        config.pushToken = token;
        config.save();
    }

    @Override
    public void initPush() {
        // The SDK is initialised only in the app's main process, so its other processes never
        // start it.
        if (AppUtils.isMainProcess(this.application)) {
            Logger.d("init JPush");
            JPushInterface.init(this.application);
            JPushInterface.setDebugMode(false);
            Logger.d(JPushInterface.getRegistrationID(this.application));
        }
    }

    @Override
    public void requestToken(Activity curContext) {
    }

    @Override
    public void setAlias(String alias) {
    }

    @Override
    public String getPushToken() {
        String pushToken = JPushInterface.getRegistrationID(this.application);
        NewsReaderConfig config = NewsReaderConfig.getInstance(this.application);
        // A null or empty registration ID falls back to the token saved in NewsReaderConfig.
        return TextUtils.isEmpty(pushToken)? config.pushToken:pushToken;
    }

    @Override
    public void resumePush() {
        JPushInterface.resumePush(this.application);
    }
}
