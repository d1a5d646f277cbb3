/*
 * Holds a single URL, read and written under the JSON key url.
 */
package com.prinolor.newsreader.converter2;

import com.google.gson.annotations.SerializedName;

/**
 * Url body
 *
 */

public class UrlBody {
   @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
