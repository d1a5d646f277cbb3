package com.prinolor.newsreader;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no X5 kernel to download and no network beyond this machine: the kernel download that
 * the app starts when X5 can't load finds nothing to fetch, so the app goes on with the system WebView.
 */
@Implements(TbsDownloader.class)
public class ShadowTbsDownloader {

    @Implementation
    protected static void startDownload(Context context, boolean force) {
    }

    @Implementation
    protected static boolean needDownload(Context context, boolean force) {
        return false;
    }
}
