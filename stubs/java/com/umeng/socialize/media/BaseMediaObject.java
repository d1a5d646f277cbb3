package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's BaseMediaObject: a shared item. No platform app is started here, so
 * its title, thumbnail and description are not kept.
 */
public abstract class BaseMediaObject {

    protected BaseMediaObject(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
