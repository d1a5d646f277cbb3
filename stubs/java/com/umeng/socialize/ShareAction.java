package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction. share() answers the callback on the main looper with
 * onStart and then the result; without a platform it reports an error.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * No platform app is started, so the activity is not kept.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(target));
        handler.post(() -> {
            if (target == null) {
                listener.onError(null, new Throwable("no share platform chosen"));
            } else {
                listener.onResult(target);
            }
        });
    }
}
