package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for MiPush's LoggerInterface: where the push SDK writes its log.
 */
public interface LoggerInterface {

    void setTag(String tag);

    void log(String message);

    void log(String message, Throwable throwable);
}
