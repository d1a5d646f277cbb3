package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's TtsMode.
 */
public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
