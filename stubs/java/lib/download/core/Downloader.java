/*
 * Stand-in for the app's download facade (lib.download.core.Downloader) over FileDownloader
 * (com.liulishuo.filedownloader 1.7.7): init sets FileDownloader up for this process, after which
 * the app's FileDownloader.getImpl().create(url) tasks can run.
 */
package lib.download.core;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public final class Downloader {

    private Downloader() {
    }

    public static void init(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }
}
