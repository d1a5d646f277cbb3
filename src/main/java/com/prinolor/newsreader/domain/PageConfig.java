/*
 * Serializable holder for four string settings with plain getters and setters. It has no Gson
 * annotations, so JSON keys, if any, match the field names exactly.
 */
package com.prinolor.newsreader.domain;

import java.io.Serializable;

public class PageConfig implements Serializable{
    /**
     * All four fields start null until set.
     */
    private String hxHeaderBg;
    private String myZoneBg;
    private String refreshTipBgColor;
    private String refreshTxtColor;

    public String getHxHeaderBg() {
        return hxHeaderBg;
    }

    public String getMyZoneBg() {
        return myZoneBg;
    }

    public String getRefreshTipBgColor() {
        return refreshTipBgColor;
    }

    public String getRefreshTxtColor() {
        return refreshTxtColor;
    }

    public void setHxHeaderBg(String hxHeaderBg) {
        this.hxHeaderBg = hxHeaderBg;
    }

    public void setMyZoneBg(String myZoneBg) {
        this.myZoneBg = myZoneBg;
    }

    public void setRefreshTipBgColor(String refreshTipBgColor) {
        this.refreshTipBgColor = refreshTipBgColor;
    }

    public void setRefreshTxtColor(String refreshTxtColor) {
        this.refreshTxtColor = refreshTxtColor;
    }
}
