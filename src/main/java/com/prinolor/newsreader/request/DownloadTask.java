/*
 * Ties a target file and a task id to a progress callback. A ProgressReporter is built around a
 * Handler on the main looper, and each message sent to that Handler becomes
 * callback.showProgress(msg.what, msg.arg1) on the main thread.
 */
package com.prinolor.newsreader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinolor.newsreader.network.ProgressCallback2;
import com.prinolor.newsreader.network.ProgressReporter;
import com.prinolor.newsreader.domain.ProgressCallback;

import java.io.File;

public class DownloadTask {
    private transient File file;
    private final transient int taskId;
    private ProgressCallback callback;
    // Forwards progress messages to the callback on the main thread
    private transient Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A null callback turns every message into a no-op instead of a crash.
            if (callback != null) {
                callback.showProgress(msg.what, msg.arg1);
            }
        }
    };
    private transient ProgressReporter downloader;

    public DownloadTask(File apkFile, int taskId, ProgressCallback callback) {
        file = apkFile;
        this.taskId = taskId;
        this.callback = callback;
        // Relies on the handler field initializer having already run, since field initializers
        // execute before the constructor body, so the reporter never receives a null Handler.
        downloader = new ProgressReporter(handler);
    }

    public int getTaskId() {
        return taskId;
    }

    public ProgressCallback2 getDownloader() {
        return downloader;
    }

    public File getFile() {
        return file;
    }
}
