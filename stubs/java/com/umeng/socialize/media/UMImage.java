package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's UMImage: an image given by URL.
 */
public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }
}
