/*
 * A service that posts statistics through the app's StatisticPresenter. A worker thread calls
 * postStatisticData every 30 seconds, and each start command also calls it. Both paths go through
 * shouldReport, which allows a post only when at least 2 seconds have passed since the last one.
 * onDestroy sets the stop flag, and the loop reads it only between sleeps.
 */
package com.prinolor.newsreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.presenter.StatisticPresenter;

import java.util.Calendar;

public class StatisticService extends Service {
    private static final int INTERVAL_MS = 30000;
    /**
     * Static, so the throttle is shared by every instance in the process. Starting at 0 lets the
     * first check pass.
     */
    private static long lastReportTime = 0;
    /**
     * Volatile so the worker thread sees the flag set by onDestroy.
     */
    private transient volatile boolean stopped;

    StatisticPresenter statisticsManager;
    private Thread worker;

    private AppComponent getComponent() {
        return ((AndroidApplication) getApplication()).getComponent();
    }

    private void runReportLoop() {
        while(!stopped) {
            try {
                // The sleep comes first, so the loop's first post is at least 30 seconds after
                // onCreate. An interrupt is caught and the loop carries on; only the stop flag
                // ends it.
                Thread.sleep(INTERVAL_MS);
                if (shouldReport()) {
                    statisticsManager.postStatisticData();
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 距上次上报至少2秒时才允许上报统计
     */
    private boolean shouldReport() {
        // Example: a last report at 10000 ms and a check at 11500 ms gives 1500 < 2000, so no
        // post. A check at 12000 ms passes and moves the timestamp.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastReportTime >= 2000) {
            lastReportTime = Calendar.getInstance().getTimeInMillis();
            return true;
        }
        return false;
    }

    private void startThread() {
        worker = new Thread(() -> runReportLoop());
        worker.start();
    }

    private void stopLoop() {
        stopped = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        statisticsManager = AndroidApplication.getInstance().getStatisticPresenter();
        startThread();
    }

    @Override
    public void onDestroy() {
        // The worker sees the flag only after its current sleep ends, so it can still post once
        // after the service is destroyed.
        if (null != worker && worker.isAlive()) {
            stopLoop();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (shouldReport()) {
            statisticsManager.postStatisticData();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
