/*
 * Downloads an APK through the system DownloadManager, reports progress to a listener, and starts
 * installation once the download succeeds. The constructor enqueues the request right away. It
 * also registers a ContentObserver on the downloads provider and a receiver for download
 * broadcasts. The first provider change starts a poll, once a second, that turns bytes downloaded
 * over total size into a percentage. On success, on failure, or when the row is gone at
 * completion, the receiver unregisters both callbacks, stops the poll and calls onFinished;
 * success also triggers installation.
 */
package com.prinolor.newsreader.util;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.prinolor.newsreader.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApkDownloader {

    /**
     * A fixed id, so a later install notification replaces an earlier one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 0x10000;
    private final Context context;
    private DownloadManager downloadManager;
    /**
     * Static, so it is shared by every instance. Zero means nothing has been enqueued in this
     * process yet; otherwise startDownload removes this id before enqueuing a new one.
     */
    private static long downloadId;
    /**
     * Set in startDownload and read by installApk, so it names the file the last request was saved
     * to.
     */
    private String apkPath;
    private DownloadObserver contentObserver;
    private final DownloadListener listener;
    private final NotificationManager notificationManager;
    /**
     * Not used for any decision here; it is passed back unchanged through onFinished.
     */
    private final boolean forceUpdate;
    private final String apkFileName;
    private static final String CHANNEL_ID = "newsreaview_channel_id";
    private static final String CHANNEL_NAME = "newsreaview_channel";
    /**
     * Registered for two actions, and both go to handleDownloadResult, which decides by querying
     * the download's status.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            handleDownloadResult(intent);
        }
    };

    /**
     * Construction has side effects: it enqueues a download and registers an observer and a
     * receiver on context. context and listener are assigned before startDownload because it and
     * the callbacks it registers read them. channel_desc becomes the download's title and
     * channel_name its description.
     */
    public ApkDownloader(Context context, boolean forceUpdate, String channel_desc,
                         String channel_name, String url, String savePath, DownloadListener listener) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        this.context = context;
        this.forceUpdate = forceUpdate;
        this.listener = listener;
        startDownload(url, channel_desc, channel_name, savePath);
        this.apkFileName = savePath;
    }

    /**
     * 处理下载结果，当下载结果状态成功就进行安装，失败就会给出提示。
     * @param intent 广播事件
     */
    private void handleDownloadResult(Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        // With no row for the id, only a completion broadcast is acted on: it still tears
        // everything down and reports onFinished.
        if (cursor.moveToFirst())
        {
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Pending, running and paused statuses match no case, so nothing is unregistered and
            // the poll keeps running.
            switch (downloadStatus)
            {
                case DownloadManager.STATUS_SUCCESSFUL: {
                    if (listener != null) {
                        listener.onFinished(forceUpdate);
                    }
                    // The listener hears about the finish before the installer or notification is
                    // shown.
                    installApk();
                    cursor.close();
                    context.unregisterReceiver(downloadReceiver);
                    context.getContentResolver().unregisterContentObserver(contentObserver);
                    // Shutdown stops later ticks of the one-second poll; the observer is also
                    // unregistered, so no new polling starts.
                    contentObserver.executor.shutdown();
                    break;
                }
                case DownloadManager.STATUS_FAILED: {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    cursor.close();
                    context.unregisterReceiver(downloadReceiver);
                    context.getContentResolver().unregisterContentObserver(contentObserver);
                    contentObserver.executor.shutdown();

                    if (listener!= null){
                        listener.onFinished(forceUpdate);
                    }
                    break;
                }
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            context.unregisterReceiver(downloadReceiver);
            context.getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver.executor.shutdown();
            if (listener!= null){
                listener.onFinished(forceUpdate);
            }
        }
        cursor.close();
    }

    /**
     * The observer schedules this as a plain Runnable, so each tick runs pollProgress on the
     * executor's single thread.
     */
    public class ProgressPoller extends Thread {
        @Override
        public void run() {
            pollProgress();
        }
    }

    public class DownloadObserver extends ContentObserver {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        private final ProgressPoller pollTask = new ProgressPoller();
        /**
         * Set once and never cleared, so only the first provider change schedules polling and
         * later changes are ignored.
         */
        private final AtomicBoolean polling = new AtomicBoolean(false);

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // 每秒轮询一次下载进度
            if (polling.compareAndSet(false, true)) {
                // A zero delay runs the first poll at once, then one every second until the
                // executor is shut down.
                executor.scheduleAtFixedRate(pollTask, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(String url, String channel_desc, String channel_name, String savePath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // 获取应用专属外部存储的 Downloads 目录
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), savePath);
        request.setDestinationUri(Uri.fromFile(file));
        request.setTitle(channel_desc);
        request.setDescription(channel_name);
        request.setVisibleInDownloadsUi(true);
        // Stored so installApk opens the same file the download is written to.
        apkPath = file.getAbsolutePath();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // 删除之前的下载请求
        if (downloadId != 0) {
            downloadManager.remove(downloadId);
        }

        // If the service is unavailable, nothing is enqueued and downloadId keeps the id that was
        // just removed.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }

        // 注册 ContentObserver 监听下载进度
        if (contentObserver == null) {
            // Created once per instance and reused if startDownload runs again.
            contentObserver = new DownloadObserver(null);
        }

        // Passing true also reports changes to descendant URIs, so updates to individual download
        // rows reach onChange.
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, contentObserver);

        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }

    /**
     * Reads one snapshot of the current download and reports progress only while its status is
     * running.
     */
    private void pollProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(
                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            if (downloadStatus == DownloadManager.STATUS_RUNNING) {
                try {
                    // 检查是否仍然有监听器
                    if (listener != null) {
                        int totalBytes = cursor.getInt(
                                cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int downloadedBytes = cursor.getInt(
                                cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        // The total size stays -1 until it is known, and zero bytes means nothing
                        // to show, so progress is sent only when both are positive.
                        if (totalBytes > 0 && downloadedBytes > 0) {
                            // Float division keeps the fraction. For example, 3,500,000 of
                            // 7,000,000 bytes gives 0.5 × 100 = 50, where integer division would
                            // give 0.
                            int progress = (int) ((float) downloadedBytes / totalBytes * 100);
                            listener.onProgress(progress);
                        }
                    }
                } finally {
                    // 确保游标总是被关闭，即使在发生异常时
                    cursor.close();
                }
            }
        }
        // This covers the paths the finally block skips: a status other than running, or a cursor
        // with no row.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk() {

        // Makes the downloaded file readable by other apps before it is handed to the installer.
        grantFilePermissions(apkPath );
        // 创建安装apk的intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may not be an activity, and starting an activity from one that isn't
        // requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24
            File apkFile = new File(apkPath );
            Uri apkUri = FileProvider.getUriForFile(context,"com.prinolor.newsreader.fileprovider", apkFile);
            // 授予临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }

        // 检查应用是否在前台
        if (AppUtils.isAppInForeground(context)) {
            // 前台直接启动安装
            // 震动手机1秒
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
            context.startActivity(intent);
        } else {
            // 后台通知
            showInstallNotification(intent);
        }
    }

    /**
     * A failure is only logged; installation goes ahead anyway.
     */
    private void grantFilePermissions(String path) {
        File file = new File(path);
        if (!file.setReadable(true, false)) {
            new IOException("Unable to set read permission on " + path).printStackTrace();
        }
    }

    private void showInstallNotification(Intent intent) {
        androidx.core.app.NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上版本使用渠道
            createNotificationChannel();
            builder = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID);
        }
        else{
            builder = new androidx.core.app.NotificationCompat.Builder(context);
        }
        // Request code 0 with the same intent target reuses the same PendingIntent. FLAG_IMMUTABLE
        // is applied only where the platform defines it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(R.mipmap.ic_launcher); // 设置小图标
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.app_name)); // 设置标题
        builder.setContentText(context.getString(R.string.install_new_version)); // 设置通知内容
        builder.setContentIntent(pendingIntent); // 设置点击通知后的intent
        builder.setPriority(1);
        builder.setVisibility(1);
        // 发送通知
        androidx.core.app.NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Creating a channel whose id already exists does not change its importance, so calling
        // this before each notification is harmless.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * onProgress gets 0–100 on the poll executor's thread. onFinished runs from the broadcast
     * receiver, on the main thread by default.
     */
    public interface DownloadListener {
        void onProgress(int progress);
        void onFinished(boolean isForceUpdate);
    }

}
