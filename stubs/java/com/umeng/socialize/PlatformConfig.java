package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig. No platform is contacted here, so the keys and file
 * providers are not needed and each setter only returns.
 */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setDing(String appKey) {
    }

    public static void setDingFileProvider(String authority) {
    }
}
