/*
 * Holds the look of the top and bottom bars as strings: icons, logo, backgrounds, tab colors and
 * an indicator color. It also carries a timestamp and a dark status bar flag. The getters and
 * setters pass references through, so the tabColors array returned is the one stored, and edits to
 * it change this object.
 */
package com.prinolor.newsreader.domain;

import java.io.Serializable;

/**
 * 顶部栏和底部栏相关的domain
 */
public class ToolBarConfig implements Serializable {

    /**
     * Every field except isDarkStatusBar is package-private, so classes in this package can read
     * and write them without the accessors.
     */
    String addIcon;
    String columnIcon;
    String logo;
    String searchIcon;
    String bgHeader;
    /**
     * May be null or any length; nothing here ties its size to the number of tabs.
     */
    String[] tabColors;
    String tabIndicatorColor;
    String bg;
    /**
     * Kept as a String; this class never compares or parses it.
     */
    String timestamp;
    /**
     * An int flag rather than a boolean. It reads 0 when never set, and this class attaches no
     * meaning to any particular value.
     */
    private int isDarkStatusBar;

    public String getAddIcon() {
        return addIcon;
    }

    public void setAddIcon(String addIcon) {
        this.addIcon = addIcon;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(String searchIcon) {
        this.searchIcon = searchIcon;
    }

    public String getBgHeader() {
        return bgHeader;
    }

    public void setBgHeader(String bgHeader) {
        this.bgHeader = bgHeader;
    }

    public String[] getTabColors() {
        return tabColors;
    }

    public void setTabColors(String[] tabColors) {
        this.tabColors = tabColors;
    }

    public String getTabIndicatorColor() {
        return tabIndicatorColor;
    }

    public void setTabIndicatorColor(String tabIndicatorColor) {
        this.tabIndicatorColor = tabIndicatorColor;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsDarkStatusBar() {
        return isDarkStatusBar;
    }

    public void setIsDarkStatusBar(int isDarkStatusBar) {
        this.isDarkStatusBar = isDarkStatusBar;
    }
}
