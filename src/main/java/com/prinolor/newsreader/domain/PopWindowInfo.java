package com.prinolor.newsreader.domain;

import java.io.Serializable;

/**
 * The newest popup: an image that opens its url when tapped.
 */
public class PopWindowInfo implements Serializable {

    private boolean hadPopup;
    private String image;
    private String url;

    public boolean isHadPopup() {
        return hadPopup;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
