/*
 * A started service that downloads a video URL with FileDownloader into the public Movies
 * directory, naming the file after the URL's last path segment. On completion it shows a toast,
 * passes the file path to AppUtils.scanMediaFile and stops itself with the start id of the command
 * that began that download.
 */
package com.prinolor.newsreader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.AppUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 小视频下载service
 */
public class DownloadShortVideoService extends Service {
    private BaseDownloadTask task;
    private String savePath;
    /**
     * Start id of the most recent command that began a download. stopSelf(startId) stops the
     * service only if no later start has arrived.
     */
    private int downloadStartId;

    public static Intent createIntent(Context context, String link) {
        Intent intent = new Intent(context, DownloadShortVideoService.class);
        intent.putExtra("DATA", link);
        return intent;
    }

    /**
     * Inside completed the code shows a toast, passes savePath to AppUtils.scanMediaFile and stops this
     * service.
     */
    private void startDownload(String link) {
        // Copied into a local because the field is overwritten by the next onStartCommand.
        final int startId = downloadStartId;
        task = FileDownloader.getImpl().create(link)
                .setPath(savePath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Toast.makeText(getApplicationContext(), R.string.video_has_been_downloaded, Toast.LENGTH_LONG).show();
                        AppUtils.scanMediaFile(DownloadShortVideoService.this, task.getPath());
                        stopSelf(startId);
                    }
                });
        task.start();
    }

    @Override
    public void onDestroy() {
        // pause() is called only when a task exists and its isRunning() returns true.
        if (task != null && task.isRunning()) {
            task.pause();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String videoUrl = intent.getStringExtra("DATA");
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (dir != null && videoUrl != null) {
                // Everything after the last slash: "videos/clip.mp4" gives "clip.mp4". A URL with
                // no slash gives lastIndexOf -1 + 1 = 0, so the whole string is used.
                String filename = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                // Each start replaces savePath and task, so onDestroy only sees the newest task.
                savePath = dir.getAbsolutePath() + "/" + filename;
                downloadStartId = startId;
                startDownload(videoUrl);
            }
        }
        // The null check above covers a restart that delivers no intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
