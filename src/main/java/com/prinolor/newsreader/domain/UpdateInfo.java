package com.prinolor.newsreader.domain;

/**
 * The newest version the server offers: whether it is newer than this one, whether it may be skipped
 * or must be installed, and where its APK is.
 */
public class UpdateInfo {

    private boolean hasUpdate;
    private boolean ignorable;
    private boolean force;
    private String versionName;
    private String url;
    private String updateContent;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public boolean isForce() {
        return force;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
