/*
 * Playback callbacks that do not extend BaseView: start, end, and progress with a duration, an int
 * progress and time text.
 */
package com.prinolor.newsreader.mvp.view;

public interface ShareView {
    void onPlayStart();
    void onPlayEnd();
    void onProgressUpdate(long duration, int progress, String timeDes);
}
