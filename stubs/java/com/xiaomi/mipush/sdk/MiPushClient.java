package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for MiPush's MiPushClient. registerPush registers the device: from then on getRegId
 * answers with an id made once per process (null before). Topics and the paused state are kept
 * and can be read back (getAllTopic, isPushPaused).
 */
public class MiPushClient {

    private static final String REG_ID = UUID.randomUUID().toString().replace("-", "");

    private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private static volatile boolean registered;
    private static volatile boolean paused;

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
        topics.add(topic);
        Logger.log("subscribed " + topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
        Logger.log("unsubscribed " + topic);
    }

    public static void pausePush(Context context, String category) {
        paused = true;
        Logger.log("push paused");
    }

    public static void resumePush(Context context, String category) {
        paused = false;
        Logger.log("push resumed");
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<>(topics);
        }
    }

    /**
     * Test hook: whether pausePush was called last (rather than resumePush).
     */
    public static boolean isPushPaused() {
        return paused;
    }
}
