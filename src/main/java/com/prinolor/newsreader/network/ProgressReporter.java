/*
 * Turns byte counts into whole percentages and posts each rise to a Handler as a Message, with
 * what set to the caller's code and arg1 to the percent.
 */
package com.prinolor.newsreader.network;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;

public class ProgressReporter implements ProgressCallback2 {
    private final static String TAG = "c";
    private Handler handler;
    private int lastPercent = -1;

    public ProgressReporter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(int what, long bytesRead, long contentLength, boolean done) {
        // Uses long arithmetic clamped to 0..100, e.g. 512 of 2048 bytes gives 25 and a negative
        // contentLength gives 0; a contentLength of 0 makes the division throw
        // ArithmeticException.
        int currentPercent = (int) (bytesRead * 100 / contentLength);
        currentPercent = currentPercent > 100 ? 100 : currentPercent;
        currentPercent = currentPercent < 0 ? 0 : currentPercent;

        // A message is sent only when the percent rises, so repeated or falling values post
        // nothing, though lastPercent still follows them.
        if (lastPercent < currentPercent) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = currentPercent;
            handler.sendMessage(msg);
            // show current progress
            Logger.d(TAG, "send current percent = " + currentPercent);
        }

        lastPercent = currentPercent;
    }
}
