/*
 * A bound service that downloads an APK, shows its progress, checks it against the installed app
 * and opens the system installer. onBind reads the URL, version name and notify flag from the
 * intent and works out apkPath. The client then calls setListener and startDownload, which deletes
 * any earlier file and starts FileDownloader. pending creates the notification, and progress
 * updates it and the listener. completed waits 300 ms on the main thread and then calls
 * installApk. onDestroy pauses the task and disposes the timers.
 */
package com.prinolor.newsreader.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.FileUtils;
import com.orhanobut.logger.Logger;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class UpdateService extends Service {
    /**
     * 64 * 1024 = 65536. The same ID is used for every notify, so each update replaces the one
     * notification.
     */
    private static final int NOTIFICATION_ID = 64 * 1024;
    /**
     * Used only on API 26 and above, where notifications need a channel.
     */
    private static String CHANNEL_ID = "newsco_channel_id";
    private static String CHANNEL_NAME = "newsco_channel";
    private String url;
    private String versionName;
    private String apkPath;
    private String downloadDir;
    private BaseDownloadTask downloadTask;
    /**
     * From the FLAG extra. When false, no notifications are posted, and installApk sends the exit
     * broadcast if the app is in the foreground.
     */
    private boolean notifyEnabled = true;
    /**
     * Set once the listener has been told about the install permission; later installApk calls
     * skip the toast and timer.
     */
    private boolean installRequested = false;
    private UpdateListener listener;
    /**
     * Holds the 300 ms timers; disposing it in onDestroy stops timers that have not fired yet.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Example: 512 of 2048 gives 0.25, which formats as "25%".
     */
    private String formatPercent(int current, int total) {
        double b = (double) current * 1.0 / total;
        DecimalFormat df = new DecimalFormat("0%");
        return df.format(b);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Every field that startDownload and installApk rely on is set here, so the service must
        // be bound before startDownload is called.
        notificationManager = (NotificationManager) (getSystemService(NOTIFICATION_SERVICE));
        url = intent.getStringExtra("DATA");
        versionName = intent.getStringExtra("VERSION");
        notifyEnabled = intent.getBooleanExtra("FLAG", true);
        prepareDownloadDir();
        return new UpdateBinder();
    }

    /**
     * Uses external storage when it is mounted and the internal files directory otherwise; both
     * paths end with "/newsco/download/".
     */
    private void prepareDownloadDir() {
        if (isExternalStorageMounted()) {
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/newsco/download/";
        } else {
            downloadDir = getApplicationContext().getFilesDir().getAbsolutePath() +
                    "/newsco/download/";
        }
        File dir = new File(downloadDir);
        // If the directory is missing and mkdirs fails while the parent exists, the parent is
        // deleted and a single mkdir is tried.
        if ((!dir.exists()) && (!dir.mkdirs())) {
            if (dir.getParentFile().exists()) {
                Logger.d("get parent exist");
                dir.getParentFile().delete();
                dir.mkdir();
            }
        }
        // Example: versionName "2.3.0" gives downloadDir + "newsco_news_2.3.0.apk". A missing
        // VERSION extra puts "null" in the name.
        apkPath = downloadDir + "newsco_news_" + versionName + ".apk";
    }

    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public class UpdateBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            downloadTask.pause();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Relies on url, apkPath and downloadDir set in onBind.
     */
    public void startDownload() {
        prepareAndDownload(url, apkPath);
    }

    /**
     * Runs from the 300 ms timer in installApk. Without a listener nothing happens and
     * installRequested stays false, so the next installApk call shows the toast and schedules
     * again.
     */
    private void notifyPermissionNeeded(Long aLong) throws Exception {
        if (listener != null) {
            installRequested = true;
            listener.onInstallPermissionNeeded();
        }
    }

    /**
     * True only when the archive parses, its package name is this app's, and both signature arrays
     * are non-empty and equal as sets, so order and repeats do not matter.
     */
    private boolean hasSameSigner(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            return own != null && own.length > 0
                    && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk() {
        // A failed check deletes the file and shows a toast, and nothing is installed.
        if (!hasSameSigner(apkPath)) {
            FileUtils.deleteFile(new File(apkPath));
            Toast.makeText(getApplicationContext(), getString(R.string.download_new_version_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onProgress2(100);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // On API 24 and above the file is shared through a FileProvider content URI with a read
        // grant; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this,
                    "com.prinolor.newsreader.fileprovider",
                    new File(apkPath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                // Without install permission on API 26 and above, the listener is asked after 300
                // ms, and the install intent is still launched below.
                if (!canInstall && !installRequested) {
                    Toast.makeText(getApplicationContext(), getString(R.string.install_unknow_apk_note), Toast.LENGTH_LONG).show();
                    disposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> notifyPermissionNeeded(aLong)));
                }
            }
        } else {
            uri = Uri.fromFile(new File(apkPath));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // notificationBuilder is assigned only inside pending, so no install notification appears if pending
        // never ran.
        if (notifyEnabled && notificationBuilder != null) {
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            notificationBuilder.setContentText(getString(R.string.install_new_version));
            notificationBuilder.setContentIntent(pIntent);
            notificationBuilder.setPriority(1);
            notificationBuilder.setVisibility(1);
            NotificationManagerCompat.from(getApplicationContext()).notify(NOTIFICATION_ID, notificationBuilder.build());
        }
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        if (notifyEnabled && notificationBuilder != null) {
            // The install notification posted above is removed again before the activity starts.
            NotificationManagerCompat.from(getApplicationContext()).cancel(NOTIFICATION_ID);
        }
        // While clients are bound, stopSelf does not end the service; it takes effect once all of
        // them unbind.
        stopSelf();
        startActivity(intent);
        // Only when notifications are off and the app is in the foreground.
        if (AppUtils.isAppInForeground(getApplicationContext()) && !notifyEnabled) {
            AppUtils.sendExitAppBroadcast(getApplicationContext());
        }
    }

    private void downloadFile(String link) {
        downloadTask = FileDownloader.getImpl().create(link)
                .setPath(apkPath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The 300 ms timer delivers on the main thread, so installApk runs its
                        // toast and startActivity there.
                        disposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> installApkAfterDelay(aLong)));
                    }

                    private void installApkAfterDelay(Long aLong) throws Exception {
                        installApk();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable error) {
                        // Only a toast is shown; the listener gets no callback and the
                        // notification is left as it was.
                        error.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.download_new_version_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int cur, int total) {
                        super.pending(task, cur, total);
                        // The builder exists only when notifications are on, and progress uses it
                        // afterward.
                        if (notifyEnabled) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The channel is created on every call of pending; creating an existing
                                // channel ID again does not duplicate it. IMPORTANCE_LOW posts
                                // without sound.
                                createNotificationChannel();
                                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
                            } else {
                                notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
                            }
                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                            notificationBuilder.setTicker(getString(R.string.downloading_new_version));
                            notificationBuilder.setContentTitle(getString(R.string.app_name));
                            notificationBuilder.setContentText(getString(R.string.hold_update_new_version));
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setPriority(1);
                            notificationBuilder.setVisibility(1);
                            NotificationManagerCompat.from(getApplicationContext()).notify(NOTIFICATION_ID, notificationBuilder.build());
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int cur, int total) {
                        super.progress(task, cur, total);
                        if (notifyEnabled) {
                            // Depends on pending having already built notificationBuilder.
                            notificationBuilder.setProgress(total, cur, false);
                            notificationBuilder.setContentInfo(formatPercent(cur, total));
                            notificationBuilder.setPriority(1);
                            notificationBuilder.setVisibility(1);
                            NotificationManagerCompat.from(getApplicationContext()).notify(NOTIFICATION_ID, notificationBuilder.build());
                        }
                        if (listener != null) {
                            // Example: 300 of 1200 bytes gives 0.25 * 100 = 25.
                            int percent = (int)((float)cur / total * 100);
                            listener.onProgress2(percent);
                        }
                    }
                });
        downloadTask.start();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        // notificationManager is assigned in onBind, so this needs the service to be bound.
        notificationManager.createNotificationChannel(channel);
    }

    protected void prepareAndDownload(String url, String savePath) {
        // The file name is the last segment of apkPath. Any file found with it is deleted so the
        // download starts from nothing.
        String filename = savePath.substring(savePath.lastIndexOf("/") + 1);
        String savedFile = FileUtils.findFileContaining(filename, new File(downloadDir));
        if (!TextUtils.isEmpty(savedFile)) {
            File file = new File(savedFile);
            FileUtils.deleteFile(file);
        }
        downloadFile(url);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * onProgress2 receives a percent from 0 to 100; installApk sends 100 before launching the
     * installer.
     */
    public interface UpdateListener {
        void onProgress2(int percent);
        void onInstallPermissionNeeded();
    }
}
