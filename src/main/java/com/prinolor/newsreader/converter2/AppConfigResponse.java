/*
 * Maps a JSON app-appearance configuration with Gson, where each @SerializedName names the JSON
 * key a field is read from. The top object holds two sections, navigation_bar_conf and
 * tab_bar_conf, and each section is an entry that pairs a time string with a configs object.
 * Navigation configs carry color, icon and logo strings plus per-platform backgrounds, while
 * tab-bar configs carry a background string plus one TabItemConfig per tab. The nested classes
 * expose only getters, so their values are whatever the JSON supplied, with absent keys left null,
 * or 0 for the one int field.
 */
package com.prinolor.newsreader.converter2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only the two top-level sections have setters; everything nested below them can only be read once
 * parsed.
 */
public class AppConfigResponse {
    @SerializedName("navigation_bar_conf")
    private NavigationConfigEntry navigationBarConf;
    @SerializedName("tab_bar_conf")
    private TabBarConfigEntry tabBarConf;


    public TabBarConfigEntry getTabBarConf() {
        return tabBarConf;
    }

    public NavigationConfigEntry getNavigationBarConf() {
        return navigationBarConf;
    }

    public void setTabBarConf(TabBarConfigEntry tabBarConf) {
        this.tabBarConf = tabBarConf;
    }

    public void setNavigationBarConf(NavigationConfigEntry navigationBarConf) {
        this.navigationBarConf = navigationBarConf;
    }

    /**
     * Wraps one Android-specific string under the "android" key; NavigationBarBackground has the
     * same shape, but the two types cannot be assigned to each other.
     */
    public static class PlatformBackground {
        @SerializedName("android")
        private String android;

        public String getAndroid() {
            return android;
        }
    }

    /**
     * Both values are kept as raw strings; nothing here parses or checks them as colors.
     */
    public static class RefreshBarConfig {
        @SerializedName("text_color")
        private String textColor;
        @SerializedName("background")
        private String background;

        public String getBackground() {
            return background;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    /**
     * Holds a default value, a selected value and a text, and is reused both for font colors and
     * for every tab icon, so what each string means depends on the field that holds it. It is the
     * only nested type marked Serializable, which works because all its fields are Strings.
     */
    public static class TabItemConfig implements Serializable {
        @SerializedName("default")
        private String defaultConfig;
        @SerializedName("selected")
        private String selectedConfig;
        @SerializedName("text")
        private String text;

        public String getDefaultConfig() {
            return defaultConfig;
        }

        public String getSelectedConfig() {
            return selectedConfig;
        }

        public String getText() {
            return text;
        }

    }

    public static class NavigationConfig {
        @SerializedName("navigation_bar_background")
        private NavigationBarBackground navigationBarBackground;
        /**
         * A primitive int, so a response without status_bar yields 0 rather than null.
         */
        @SerializedName("status_bar")
        private int statusBar;
        @SerializedName("refresh_bar")
        private RefreshBarConfig refreshBar;
        @SerializedName("search_icon")
        private String searchIcon;
        @SerializedName("logo")
        private String logo;
        /**
         * These three backgrounds share PlatformBackground, while navigation_bar_background uses
         * its own type of the same shape.
         */
        @SerializedName("usercenter_background")
        private PlatformBackground userCenterBackground;
        @SerializedName("hxh_background")
        private PlatformBackground hxhBackground;
        @SerializedName("banner_background")
        private PlatformBackground bannerBackground;
        /**
         * Reuses TabItemConfig, so the font color has separate default and selected strings.
         */
        @SerializedName("font_color")
        private TabItemConfig fontColor;
        @SerializedName("channel_item_color")
        private String channelItemColor;
        @SerializedName("more_column_icon")
        private String moreColumnIcon;
        @SerializedName("add_news_icon")
        private String addNewsIcon;

        public String getAddNewsIcon() {
            return addNewsIcon;
        }

        public String getMoreColumnIcon() {
            return moreColumnIcon;
        }

        public PlatformBackground getBannerBackground() {
            return bannerBackground;
        }

        public PlatformBackground getHxhBackground() {
            return hxhBackground;
        }

        public int getStatusBar() {
            return statusBar;
        }

        public String getLogo() {
            return logo;
        }

        public PlatformBackground getUserCenterBackground() {
            return userCenterBackground;
        }

        public NavigationBarBackground getNavigationBarBackground() {
            return navigationBarBackground;
        }

        public RefreshBarConfig getRefreshBar() {
            return refreshBar;
        }

        public String getSearchIcon() {
            return searchIcon;
        }

        public TabItemConfig getFontColor() {
            return fontColor;
        }

        public String getChannelItemColor() {
            return channelItemColor;
        }

    }

    /**
     * Carries the same single "android" string as PlatformBackground, but as a separate type used
     * only for navigation_bar_background.
     */
    public static class NavigationBarBackground {
        @SerializedName("android")
        private String android;

        public String getAndroid() {
            return android;
        }
    }

    /**
     * Each page icon is a TabItemConfig, which gives every tab a default string, a selected string
     * and a text.
     */
    public static class TabBarStyle {
        @SerializedName("tab_bar_background")
        private String tabBarBackground;
        @SerializedName("font_color")
        private TabItemConfig fontColor;
        @SerializedName("home_page_icon")
        private TabItemConfig homePageIcon;
        @SerializedName("red_star_page_icon")
        private TabItemConfig redStarPageIcon;
        @SerializedName("video_page_icon")
        private TabItemConfig videoPageIcon;
        @SerializedName("mine_page_icon")
        private TabItemConfig minePageIcon;

        /**
         * Read through getLifePageIcon like the other icons; any tab field is null when its key is
         * missing from the JSON.
         */
        @SerializedName("life_page_icon")
        private TabItemConfig lifePageIcon;


        public TabItemConfig getLifePageIcon() {
            return lifePageIcon;
        }

        public String getTabBarBackground() {
            return tabBarBackground;
        }

        public TabItemConfig getFontColor() {
            return fontColor;
        }

        public TabItemConfig getRedStarPageIcon() {
            return redStarPageIcon;
        }

        public TabItemConfig getHomePageIcon() {
            return homePageIcon;
        }

        public TabItemConfig getMinePageIcon() {
            return minePageIcon;
        }

        public TabItemConfig getVideoPageIcon() {
            return videoPageIcon;
        }
    }

    /**
     * The time string is returned as received; nothing in this class compares or parses it.
     */
    public static class TabBarConfigEntry {
        @SerializedName("time")
        private String time;
        @SerializedName("configs")
        private TabBarStyle configs;

        public TabBarStyle getConfigs() {
            return configs;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Same layout as TabBarConfigEntry, a time string plus a configs object, except that the
     * configs object here is a NavigationConfig.
     */
    public static class NavigationConfigEntry {
        @SerializedName("time")
        private String time;
        @SerializedName("configs")
        private NavigationConfig configs;

        public NavigationConfig getConfigs() {
            return configs;
        }

        public String getTime() {
            return time;
        }
    }
}
