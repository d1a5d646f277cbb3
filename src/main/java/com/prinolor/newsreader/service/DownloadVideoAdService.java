/*
 * A started service that keeps one ad video file in the app's private "ad" directory. If the file
 * is missing or the saved config flag says it never finished, every other file in the directory is
 * deleted, the flag is saved as false and the download starts. On completion the flag is saved as
 * true, the saved path is posted on the EventBus, and the service stops; an error also stops it.
 */
package com.prinolor.newsreader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.util.FileUtils;
import com.orhanobut.logger.Logger;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadVideoAdService extends Service {
    private BaseDownloadTask task;
    private String savePath;
    /**
     * Loaded again at the start of each command.
     */
    private NewsReaderConfig config;

    public static Intent createIntent(Context context, String link) {
        Intent intent = new Intent(context, DownloadVideoAdService.class);
        intent.putExtra("DATA", link);
        return intent;
    }

    /**
     * Only builds the task; onStartCommand decides whether to start it.
     */
    private void startDownload(String link) {
        task = FileDownloader.getImpl().create(link)
                .setPath(savePath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.d("download ad mp4 file success!");
                        // The flag is saved as true only here. A download that never reaches completed
                        // leaves it false, so the next start downloads again.
                        config.isAdFileDownloaded = true;
                        config.save();
                        EventBus.getInstance().post(new BusEvent(29, savePath));
                        stopSelf();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // pause is called whenever a task exists, whether or not it was started.
        if (task != null) {
            task.pause();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        config = NewsReaderConfig.getInstance(getApplicationContext());
        // A null intent stops the service. The DATA extra must be non-null and is not checked here.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String videoUrl = intent.getStringExtra("DATA");
        // Under the app's internal files directory; mkdirs does nothing when the directory already
        // exists.
        File dir = new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/ad");
        dir.mkdirs();
        // Name after the last slash, for example "ads/promo.mp4" gives "promo.mp4". It is both the
        // download name and the one file kept by the cleanup below.
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        savePath = dir.getAbsolutePath() + "/" + fileName;
        startDownload(videoUrl);
        // An empty or null result counts as no downloaded file.
        String destFile = FileUtils.findFileContaining(fileName, dir);
        // 如果已下载文件不存在或者未下载完毕，重新下载广告视频文件
        if (TextUtils.isEmpty(destFile) || !config.isAdFileDownloaded) {
            // The target name is kept while every other file is removed, so only one ad file stays
            // in the directory.
            for(File f : dir.listFiles()) {
                // delete other files except destination ad mp4 file
                if (!f.getName().equals(fileName)) {
                    f.delete();
                }
            }
            // Saved as false before the task starts, so a true left by an earlier file cannot
            // apply to the new download.
            config.isAdFileDownloaded = false;
            config.save();
            task.start();
        } else {
            // The file exists and the flag is true, so nothing is downloaded.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
