package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' MobclickAgent. Page statistics are not collected here, so every
 * call only returns.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
