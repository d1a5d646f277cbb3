/*
 * Adds statistics to the base activity. onCreate takes a StatisticPresenter from the application
 * and registers a memory-trim listener before calling super, so both exist by the time initViews
 * runs; the listener is unregistered in onDestroy. Wrapper methods pass event names, labels,
 * durations and counts to the presenter. An optional timer heartbeat also calls it. onPause runs
 * the onPauseTracking hook before the base pause collapses the audio bar.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.StatisticPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Base activity contains statistics tracking
 */

public abstract class BaseStatisticActivity extends BaseFragmentActivity {

    /**
     * Package-visible and set in onCreate; every tracking method assumes onCreate has run.
     */
    StatisticPresenter statisticsTracker;
    private Disposable heartbeatSubscription;

    private NewsReaderConfig config;

    private MemoryTrimListener memoryTrimListener;

    /**
     * 仅指定事件
     */
    public void trackEvent(String event) {
        statisticsTracker.logEvent(event);
    }

    /**
     * 指定事件名称与持续时间
     */
    public void trackEventDuration(String name, Long duration, Integer action) {
        // Sends null as the label.
        statisticsTracker.logEventWithValueAndCount(name, null, duration, action);
    }

    /**
     * 指定事件名称与标签
     */
    public void trackEventLabel(String event, String label) {
        statisticsTracker.logEventWithLabel(event, label);
    }

    /**
     * 指定事件名称、标签以及持续时间
     */
    public void trackEventLabelDuration(String event, String label, Long duration) {
        statisticsTracker.logEventWithValue(event, label, duration);
    }

    public void trackEventFull(String event, String label, Long duration, Integer action) {
        statisticsTracker.logEventWithValueAndCount(event, label, duration, action);
    }

    /**
     * The tick count is ignored; each tick calls loadMyZoneInfo.
     */
    private void trackHeartbeat(Long count) throws Exception {
        statisticsTracker.loadMyZoneInfo();
    }

    public void cancelHeartbeat() {
        if (heartbeatSubscription != null && !heartbeatSubscription.isDisposed()) {
            heartbeatSubscription.dispose();
        }
    }

    public void startHeartbeat() {
        // Starts only when userId >= 0. The first tick fires after 1 minute, then every 2 minutes.
        // Each call stores its subscription in heartbeatSubscription, and cancelHeartbeat disposes
        // only the stored one.
        if (config.userId >= 0) {
            heartbeatSubscription = io.reactivex.Observable.interval(1, 2, TimeUnit.MINUTES)
                    .subscribe(this::trackHeartbeat);

            addDisposable(heartbeatSubscription);
        }
    }

    public void uploadDuration(Long duration, Integer count) {
        // Posts only when both values are present and userId is strictly positive.
        if (duration != null && count != null && config.userId > 0) {
            statisticsTracker.postShareRecord(duration, count);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the tracker and config are ready when initViews runs.
        statisticsTracker = AndroidApplication.getInstance().getStatisticPresenter();
        config = NewsReaderConfig.getInstance(getApplicationContext());
        memoryTrimListener = new MemoryTrimListener();
        registerComponentCallbacks(memoryTrimListener);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (memoryTrimListener != null) {
            unregisterComponentCallbacks(memoryTrimListener);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        onPauseTracking();
        super.onPause();
    }

    public void onPauseTracking() {

    }

    public class MemoryTrimListener implements ComponentCallbacks2 {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onTrimMemory(int level) {
            // Reacts only to TRIM_MEMORY_UI_HIDDEN, and only while NetworkUtils reports a
            // connection.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    Navigator.doNothing(BaseStatisticActivity.this);
                }
            }
        }
    }

}
