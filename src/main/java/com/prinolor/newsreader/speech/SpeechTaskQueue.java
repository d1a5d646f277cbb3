package com.prinolor.newsreader.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * 合成任务的消息队列：记录每次初始化所用的配置，并逐条交给界面的 Handler 输出。
 * Each message queued is announced to the handler with what = 100 and obj = this queue; the
 * handler takes it with getMessage() while holding the queue's lock.
 */
public class SpeechTaskQueue {

    public static final int MSG_TEXT = 100;

    private static volatile SpeechTaskQueue instance;

    private final Context context;
    private final ArrayDeque<String> messages = new ArrayDeque<>();
    private Handler handler;
    private int initCount;

    private SpeechTaskQueue(Context context) {
        this.context = context;
    }

    public static SpeechTaskQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechTaskQueue.class) {
                if (instance == null) {
                    instance = new SpeechTaskQueue(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Takes the config of a new engine and the handler that prints the queue's messages; the keys
     * themselves are never put into a message.
     */
    public void init(SpeechParams params, Handler handler) {
        synchronized (this) {
            this.handler = handler;
            initCount++;
        }
        Map<String, String> map = params.getParams();
        post("第" + initCount + "次初始化合成配置：模式 " + params.getMode() + "，appId "
                + params.getAppId() + "，参数 " + (map == null ? 0 : map.size()) + " 项，包名 "
                + context.getPackageName());
    }

    /**
     * The oldest message not yet read, or null when none is left.
     */
    public synchronized String getMessage() {
        return messages.poll();
    }

    private void post(String text) {
        Handler target;
        synchronized (this) {
            messages.add(text);
            target = handler;
        }
        if (target != null) {
            Message msg = Message.obtain(target, MSG_TEXT, this);
            target.sendMessage(msg);
        }
    }
}
