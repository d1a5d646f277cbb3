/*
 * Downloads a file through the system DownloadManager and reports the outcome. The constructor
 * starts the download at once. A broadcast receiver checks the final status when the system
 * announces completion. Only when a listener is given, a content observer starts a once-per-second
 * poll that reports percent progress. On success or failure the receiver unregisters itself and
 * stops the poll, and on success it can post a notification that opens the file. The id of the
 * active download is static, so a new instance removes a download still tracked from an earlier
 * one.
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
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.prinolor.newsreader.R;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DownloadUpdater {
    private Context context;
    private NotificationManager notificationManager = null;
    private DownloadObserver downloadObserver;
    private DownloadManager downloadManager;
    /**
     * Shared by all instances; 0 means no download is tracked. It is reset to 0 once the receiver
     * sees success, failure or a completion broadcast with no matching row.
     */
    private static long downloadId;
    /**
     * Fixed id, so each new completion notification replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 0x10001;
    private DownloadListener listener;
    /**
     * Also decides whether the system shows its own notification while downloading.
     */
    private boolean notifyOnComplete = false;
    private String filePath;
    private static String CHANNEL_ID = "newsreaview_channel_id";
    private static String CHANNEL_NAME = "newsreaview_channel";

    /**
     * All fields are set before startDownload runs, because it reads filePath, notifyOnComplete
     * and listener.
     */
    public DownloadUpdater(Context context, boolean notifyOnComplete, String title, String description, String url, String destFilePath, DownloadListener listener){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        this.listener = listener;
        this.notifyOnComplete = notifyOnComplete;
        this.filePath = destFilePath;
        startDownload(url, title, description);
    }

    public interface DownloadListener{
        void onProgress(int percentCompleted);

        void onError(String errorMessage);

        void onComplete();
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDownloadReceived(intent);
        }
    };

    /**
     * Looks up the tracked download and acts on its status; any status other than success or
     * failure only closes the cursor and leaves the receiver and poll running.
     */
    private void onDownloadReceived(Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);

            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:

                    // With a listener the caller handles completion; without one, a toast is shown
                    // instead.
                    if (listener != null)
                        listener.onComplete();
                    else {
                        Toast.makeText(context, context.getString(R.string.dowload_complete), Toast.LENGTH_LONG)
                                .show();
                    }

                    if (notifyOnComplete) {
                        showInstallNotification();
                    }

                    // Cleared so a later startDownload does not remove this finished download.
                    downloadId = 0;
                    // Uses the absolute path that startDownload stored in filePath.
                    AppUtils.scanMediaFile(context, filePath);

                    cursor.close();

                    context.unregisterReceiver(downloadReceiver);
                    if (downloadObserver != null) {
                        context.getContentResolver()
                                .unregisterContentObserver(downloadObserver);
                        downloadObserver.stop();
                    }
                    break;

                case DownloadManager.STATUS_FAILED:
                    int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int errorCode = cursor.getInt(columnReason);
                    // The reason code is passed on as its decimal string; for example, a reason of
                    // 7 becomes "7".
                    String errorMessage = String.valueOf(errorCode);
                    if (listener != null)
                        listener.onError(errorMessage);
                    else {
                        Toast.makeText(context
                                , String.format(context.getString(R.string.download_error_msg), errorMessage)
                                , Toast.LENGTH_LONG)
                                .show();
                    }
                    cursor.close();
                    downloadId = 0;

                    context.unregisterReceiver(downloadReceiver);
                    if (downloadObserver != null) {
                        context.getContentResolver().unregisterContentObserver(downloadObserver);
                        downloadObserver.stop();
                    }

                    break;
                default:
                    cursor.close();
                    break;
            }
        } else {
            cursor.close();
            // With no matching row, only the completion broadcast is treated as the end: the
            // receiver and poll are torn down and any listener gets onComplete. A view-downloads
            // broadcast with no row changes nothing.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                // The observer is registered only when a listener exists.
                context.unregisterReceiver(downloadReceiver);
                if (downloadObserver != null) {
                    context.getContentResolver()
                            .unregisterContentObserver(downloadObserver);
                    downloadObserver.stop();
                }
                if (listener != null) {
                    listener.onComplete();
                }

                downloadId = 0;
            }
        }
    }

    private void startDownload(String url, String title, String description) {

        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));

        // The download is not allowed while roaming.
        req.setAllowedOverRoaming(false);
        // VISIBILITY_VISIBLE shows the system notification only while the download runs; after
        // completion, showInstallNotification posts the app's own notification when
        // notifyOnComplete is set.
        req.setNotificationVisibility(notifyOnComplete ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
        req.setTitle(title);
        req.setDescription(description);
        req.setVisibleInDownloadsUi(true);

        File targetFile = new File(filePath);
        req.setDestinationUri(Uri.fromFile(targetFile));
        // Stores the absolute form of the destination, so the media scan and the FileProvider URI
        // both get a full path.
        filePath = targetFile.getAbsolutePath();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // Cancels and removes the download left from an earlier start, since only one id is
        // tracked.
        if (downloadId != 0)
            downloadManager.remove(downloadId);

        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(req);
        }

        // Without a listener there is no observer and no progress polling; completion is then seen
        // only through the broadcast.
        if (downloadObserver == null) {
            if (listener != null) {
                downloadObserver = new DownloadObserver(null);
                context.getContentResolver().registerContentObserver(
                        Uri.parse("content://downloads/"), true,
                        downloadObserver);// url为”content://downloads/”是ContentProvider的方式，监听下载数据库的变化。
            }
        }

        // The same receiver is registered for both actions, and either broadcast triggers the same
        // status query.
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }

    /**
     * Runs on the scheduler thread once a second. Progress is reported only while the status is
     * running and both sizes are positive. For example, 500,000 of 2,000,000 bytes gives 0.25 *
     * 100 = 25, while an unknown total gives no callback.
     */
    private void pollProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_RUNNING) {
                try {
                    if (listener != null) {
                        int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int current = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        if (total > 0 && current > 0) {
                            // The float division keeps small ratios from becoming 0, and the cast
                            // truncates, so 99.9% reports 99.
                            int percentage = (int) ((current / (float) total) * 100);
                            listener.onProgress(percentage);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        // Closes the cursor on every path the finally block did not already cover.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private void showInstallNotification() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
           Uri fileUri = FileProvider.getUriForFile(context
                   , "com.prinolor.newsreader.fileprovider",new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "image/*");
        }else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
        }

        NotificationCompat.Builder builder;
        // From API 26 the channel must exist before the builder can use its id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel();
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        }else{
            builder = new NotificationCompat.Builder(context);
        }
        // FLAG_IMMUTABLE is passed only from API 23, where it exists.
        PendingIntent activityIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.dowload_complete));
        builder.setContentText(context.getString(R.string.click_to_open));
        builder.setContentIntent(activityIntent);
        builder.setPriority(1);
        builder.setVisibility(1);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    @RequiresApi(26)
    public void createNotificationChannel(){
        // Called before each notification; re-creating an existing channel id keeps the settings
        // the user changed for it.
        NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(mNotificationChannel);
    }

    /**
     * Polls progress on a single background thread, starting immediately and repeating once per
     * second, after the first change to the downloads provider.
     */
    private class DownloadObserver extends ContentObserver {
        private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        private ProgressPoller poller = new ProgressPoller();
        private ScheduledFuture<?> pollTask;

        /**
         * Built with a null handler, so onChange runs on the thread delivering the change rather
         * than a looper.
         */
        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public synchronized void onChange(boolean selfChange) {
            // The poll is scheduled only once. After stop, the shut-down scheduler makes later
            // changes return without restarting polling.
            if (pollTask == null && !scheduler.isShutdown()) {
                pollTask = scheduler.scheduleAtFixedRate(poller, 0, 1, TimeUnit.SECONDS);
            }
        }

        private synchronized void stop() {
            // shutdownNow cancels the repeating poll and interrupts a poll in progress.
            scheduler.shutdownNow();
        }
    }

    /**
     * Used only as the Runnable passed to scheduleAtFixedRate; it is never started as a thread
     * itself.
     */
    private class ProgressPoller extends Thread {

        @Override
        public void run() {
            pollProgress();
        }
    }
}
