package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Stand-in for MiPush's Logger: MiPushClient writes a line here for each call it handles.
 */
public class Logger {

    private static volatile LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String message) {
        LoggerInterface current = logger;
        if (current != null) {
            current.log(message);
        }
    }
}
