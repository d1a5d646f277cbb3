/*
 * Receives the JPush callback for an opened notification and forwards its extras string to
 * Navigator.startPushProcess, which starts PushHandleActivity in a new task.
 */
package com.prinolor.newsreader.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import com.prinolor.newsreader.navigation.Navigator;
import com.orhanobut.logger.Logger;

/**
 * Hands the extras of an opened notification over to the push handling screen.
 */
public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

    private static final String TAG = JPushMessageReceiver.class.getSimpleName();

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        try {
            String pushData = message.notificationExtras;
            Logger.d("received push message : " + pushData);
            // TextUtils.isEmpty treats null and an empty string alike, so a notification without
            // extras opens nothing; an exception thrown while handling is printed instead of
            // propagating out of the callback.
            if (TextUtils.isEmpty(pushData)) {
                return;
            }
            Navigator.startPushProcess(context, pushData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }
}
