package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMVideo: a video page to share.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
