package com.prinolor.newsreader.speech;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.orhanobut.logger.Logger;

/**
 * 合成与播放回调的基础实现：每个事件输出一行日志，子类按需转发到界面。
 */
public class SpeechListenerBase implements SpeechSynthesizerListener {

    @Override
    public void onSynthesizeStart(String utteranceId) {
        printText("准备开始合成，序列号：" + utteranceId, false);
    }

    /**
     * Called several times per text piece with the audio data synthesised so far; the data is
     * played by the engine itself, so nothing is done with it here.
     */
    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        printText("合成结束，序列号：" + utteranceId, false);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        printText("播放开始，序列号：" + utteranceId, false);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        printText("播放结束，序列号：" + utteranceId, false);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        printText("错误发生：" + error + "，序列号：" + utteranceId, true);
    }

    /**
     * Writes one line to the log, as an error when isError is set.
     */
    protected void printText(String text, boolean isError) {
        if (isError) {
            Logger.e(text);
        } else {
            Logger.i(text);
        }
    }
}
