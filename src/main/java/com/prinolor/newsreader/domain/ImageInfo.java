/*
 * Address, size and style of one image, read by Gson from JSON whose keys may come in either of
 * two spellings.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    /**
     * Gson accepts src or Link, height or Height and width or Width when reading, but always
     * writes the first name on output.
     */
    @SerializedName(value = "src", alternate = "Link")
    private String url;

    /**
     * Primitive, so a missing dimension reads as 0 rather than null.
     */
    @SerializedName(value = "height", alternate = "Height")
    private int imgHeight;

    @SerializedName(value = "width", alternate = "Width")
    private int imgWdith;

    @SerializedName("style")
    private String style;

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWdith() {
        return imgWdith;
    }

    public String getStyle() {
        return style;
    }

    public String getUrl() {
        return url;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWdith(int imgWdith) {
        this.imgWdith = imgWdith;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
