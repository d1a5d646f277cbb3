package com.huawei.hms.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for HMS push's HmsMessaging. Topics and the push switch are kept per process and can
 * be read back (getSubscribedTopics, isPushOn); each call answers with a finished Task, failed
 * for an empty topic.
 */
public class HmsMessaging {

    private static HmsMessaging instance;

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean pushOn = true;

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
        topics.add(topic);
        return new Task<>(null);
    }

    public Task<Void> unsubscribe(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return new Task<>(new IllegalArgumentException("topic is empty"));
        }
        topics.remove(topic);
        return new Task<>(null);
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return new Task<>(null);
    }

    /**
     * Test hook: the topics subscribed to.
     */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }

    /**
     * Test hook: whether push is switched on.
     */
    public boolean isPushOn() {
        return pushOn;
    }
}
