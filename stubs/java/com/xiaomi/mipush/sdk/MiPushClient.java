package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for MiPush's MiPushClient. registerPush registers the device: from then on getRegId
 * answers with an id made once per process (null before).
 */
public class MiPushClient {

    private static final String REG_ID = UUID.randomUUID().toString().replace("-", "");

    private static volatile boolean registered;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registered = true;
        Logger.log("registered, regId " + REG_ID);
    }

    public static String getRegId(Context context) {
        return registered ? REG_ID : null;
    }

    public static void subscribe(Context context, String topic, String category) {
        Logger.log("subscribed " + topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        Logger.log("unsubscribed " + topic);
    }

    public static void pausePush(Context context, String category) {
        Logger.log("push paused");
    }

    public static void resumePush(Context context, String category) {
        Logger.log("push resumed");
    }
}
