package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechError: the code and description of a failed text piece.
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
