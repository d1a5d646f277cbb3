package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for Baidu TTS's LoggerProxy. The stand-in engine writes no log, so the switch
 * changes nothing.
 */
public class LoggerProxy {

    private LoggerProxy() {
    }

    public static void printable(boolean enabled) {
    }
}
