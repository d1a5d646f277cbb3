/*
 * No push service is reached here: topics and the push switch are not recorded, unlike HMS, whose
 * service answers each task.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for HMS push's HmsMessaging: each call answers with a finished Task, failed for an
 * empty topic.
 */
public class HmsMessaging {

    private static HmsMessaging instance;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> subscribe(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return new Task<>(new IllegalArgumentException("topic is empty"));
        }
        return new Task<>(null);
    }

    public Task<Void> unsubscribe(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return new Task<>(new IllegalArgumentException("topic is empty"));
        }
        return new Task<>(null);
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null);
    }

    public Task<Void> turnOffPush() {
        return new Task<>(null);
    }
}
