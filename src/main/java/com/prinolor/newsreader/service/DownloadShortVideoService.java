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

import e.i.a.a;
import e.i.a.q_2;
import e.i.a.v;

import java.io.File;

/**
 * 小视频下载service
 */
public class DownloadShortVideoService extends Service {
    /**
     * task and savePath hold only the latest start. Each start command replaces both.
     */
    private a task;
    private String savePath;

    public static Intent createIntent(Context context, String link) {
        Intent intent = new Intent(context, DownloadShortVideoService.class);
        intent.putExtra("DATA", link);
        return intent;
    }

    /**
     * Inside b the code shows a toast, passes savePath to AppUtils.scanMediaFile and stops this
     * service.
     */
    private void startDownload(String link) {
        task = v.i().f(link)
                .u(savePath)
                .s0(new q_2() {
                    @Override
                    protected void b(a task) {
                        Toast.makeText(getApplicationContext(), R.string.video_has_been_downloaded, Toast.LENGTH_LONG).show();
                        AppUtils.scanMediaFile(DownloadShortVideoService.this, savePath);
                        stopSelf();
                    }
                });
        task.start();
    }

    @Override
    public void onDestroy() {
        // d() is called only when a task exists and its b() returns true.
        if (task != null && task.b()) {
            task.d();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String videoUrl = intent.getStringExtra("DATA");
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            // Nothing is downloaded when the Movies directory or the DATA extra is null.
            if (dir != null && videoUrl != null) {
                // The name is everything after the last "/": "a/b/clip.mp4" gives "clip.mp4". With
                // no "/", the whole string is kept.
                String filename = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                savePath = dir.getAbsolutePath() + "/" + filename;
                startDownload(videoUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
