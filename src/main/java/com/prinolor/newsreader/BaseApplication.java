/*
 * Base application class that records startup timestamps and offers timing and process helpers.
 * attachBaseContext sets both timestamps; startTime then moves with every logCost and
 * resetStartTime, while appStartTime stays fixed for total elapsed time. A nested thread can show
 * LoadResActivity and wait on its own looper for a reply, which wakes a thread waiting on LOCK and
 * stores false under the version-name preference key.
 */
package com.prinolor.newsreader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.multidex.MultiDexApplication;

import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.SharePrefUtil;
import com.prinolor.newsreader.view.ui.activity.LoadResActivity;

public abstract class BaseApplication extends MultiDexApplication {

    private static long startTime;
    public static long getAppStartTime() {
        return appStartTime;
    }

    private static long appStartTime;
    public static long getStartTime() {
        return startTime;
    }

    /**
     * Zero-length array used only as a monitor; the reply handler notifies one waiter on it.
     */
    private final static byte[] LOCK = new byte[0];

    private static class LoadResThread extends Thread {
        private Looper looper;
        private Context appContext, launchContext;
        private Handler handler;

        public LoadResThread(Context appContext, Context launchContext) {
            this.appContext = appContext;
            this.launchContext = launchContext;
        }

        public void quitLooper() {
            if (looper != null) looper.quit();
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // The looper is prepared first because the no-argument Handler below binds to the
            // current thread's looper.
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    synchronized (LOCK) {
                        LOCK.notify();
                    }
                    // mark the resources of this version as loaded
                    SharePrefUtil.put(appContext, AppBuildConfig.VERSION_NAME,false);
                }
            };
            Messenger messenger = new Messenger(handler);
            Intent intent = new Intent(launchContext, LoadResActivity.class);
            // Starting an activity from a context that is not an Activity requires a new task, and
            // launchContext is not assumed to be one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //this should be from main thread's context, not this thread's context
            intent.putExtra("MESSENGER", messenger);
            launchContext.startActivity(intent);
            Looper.loop();
        }
    }

    private boolean isPrivacyAccepted(Context context) {
        // Reads the version-name key, giving true when it was never written and false once the
        // LoadResThread handler has run for this version.
        boolean stored = (boolean) SharePrefUtil.get(context, AppBuildConfig.VERSION_NAME,true);
        return stored;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        startTime = System.currentTimeMillis();
        appStartTime = System.currentTimeMillis();

    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * whether the current process is the ":async_launch" process
     */
    public boolean isAsyncLaunchProcess() {
        String processName = AppUtils.getCurrentProcessName(this);
        // Matches by substring, so any process whose name contains the suffix counts; an unknown
        // name gives false.
        if (processName != null && processName.contains(":async_launch")) {
            return true;
        }
        return false;
    }

    public void logCost(String message) {
        // Prints the milliseconds since the last mark and moves the mark, e.g. a mark at 1000 and
        // a current time of 1250 prints 250 and sets the mark to 1250.
        System.out.println(message + " cost time " + (System.currentTimeMillis() - startTime));
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
