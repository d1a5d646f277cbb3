/*
 * Gson models for a server configuration payload. AdInfo carries a switch for a report button, a
 * flag for the share cover's logo, and an optional nested AdDetail under the "Ad" key. AdDetail
 * describes one advertisement: id, link, cover, title, bottom-logo mode, video and native-open
 * flag. HomeToolBarConfig is nested here but is not a field of AdInfo, so it is filled from JSON
 * by a separate parse.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

public class AdInfo {
    /**
     * Int switch read from showBrokeTheNews; it stays 0 when the key is absent and has no setter.
     */
    @SerializedName("showBrokeTheNews")
    private int showReportFloatBt;

    /**
     * It stays false when ShareDoNotUseAppLogo is absent.
     */
    @SerializedName("ShareDoNotUseAppLogo")
    private boolean isShareCoverNotUseLogo;

    /**
     * It stays null when the response has no "Ad" object, so callers of getAdInfo must handle
     * null.
     */
    @SerializedName("Ad")
    private AdDetail adInfo;

    public AdDetail getAdInfo() {
        return adInfo;
    }

    public int getShowReportFloatBt() {
        return showReportFloatBt;
    }

    public boolean isShareCoverNotUseLogo() {
        return isShareCoverNotUseLogo;
    }

    public void setAdInfo(AdDetail adInfo) {
        this.adInfo = adInfo;
    }

    public void setShareCoverNotUseLogo(boolean shareCoverNotUseLogo) {
        isShareCoverNotUseLogo = shareCoverNotUseLogo;
    }

    /**
     * Toolbar background image URL plus a flag saying whether that background is dark.
     */
    public static class HomeToolBarConfig {
        @SerializedName("Background")
        private String bgUrl;
        @SerializedName("DarkMode")
        private boolean isDarkColorBg;

        public String getBgUrl() {
            return bgUrl;
        }

        public boolean isDarkColorBg() {
            return isDarkColorBg;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setDarkColorBg(boolean darkColorBg) {
            isDarkColorBg = darkColorBg;
        }
    }

    public static class AdDetail {

        /**
         * Values of bottomLogoShowType.
         */
        public final static int SHOW_LOGO_1 = 1;
        public final static int SHOW_LOGO_2 = 2;
        public final static int HIDE_LOGO = 3;

        @SerializedName("Id")
        private long adId;
        @SerializedName("Url")
        private String url;
        @SerializedName("Cover")
        private String cover;
        @SerializedName("Title")
        private String title;
        @SerializedName("BottomLogoMode")
        private int bottomLogoShowType;
        @SerializedName("Video")
        private String videoLink;

        /**
         * false when LocalOpen is absent.
         */
        @SerializedName("LocalOpen")
        private boolean openInNative;

        public boolean isOpenInNative() {
            return openInNative;
        }

        public long getAdId() {
            return adId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setOpenInNative(boolean openInNative) {
            this.openInNative = openInNative;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has no setter, so the value only comes from JSON or defaults to 0, which matches none of
         * the logo constants.
         */
        public int getBottomLogoShowType() {
            return bottomLogoShowType;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }
    }
}
