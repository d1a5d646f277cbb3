/*
 * Forwards speech synthesis callbacks to a UI Handler. Log text goes through dispatchText, which
 * prints it via the base class and, when a handler is set, posts the text with a newline appended.
 * Playback start, progress, end and synthesis finish are posted with the what codes 4, 1, 5 and 2,
 * so the receiving Handler must switch on these codes.
 */
package com.prinolor.newsreader.speech;

import android.os.Handler;
import android.os.Message;

/**
 * 将合成与播放的回调及日志文本转发到界面的 Handler
 */
public class UiMessageListener extends SpeechListenerBase {

    private static final String TAG = "UiMessageListener";

    private Handler handler;

    public UiMessageListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        super.onSynthesizeDataArrived(utteranceId, data, progress);
    }

    /**
     * 输出一行非错误日志。
     *
     * @param message 日志文本
     */
    protected void printLine(String message) {
        printText(message, false);
    }

    @Override
    protected void printText(String text, boolean isError) {
        dispatchText(text, isError, 0);
    }

    /**
     * The flag becomes Message.what, and printText always passes 0, so log lines arrive with code
     * 0.
     */
    protected void dispatchText(String text, boolean isError, int flag) {

        super.printText(text, isError);
        if (handler != null) {
            Message message = Message.obtain();
            message.what = flag;
            message.obj = text + "\n";
            handler.sendMessage(message);
        }
    }

    /**
     * These callbacks call the handler without the null check that dispatchText has, so they need
     * a non-null handler.
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        // 播放结束
        handler.sendMessage(handler.obtainMessage(5));
    }

    /**
     * The progress value travels in arg1, and arg2 is unused.
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // 播放进度回调
        handler.sendMessage(handler.obtainMessage(1, progress, 0));
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        // 播放开始
        handler.sendMessage(handler.obtainMessage(4));
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        // 合成结束
        handler.sendMessage(handler.obtainMessage(2));

    }
}
