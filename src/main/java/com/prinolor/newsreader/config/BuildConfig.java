package com.prinolor.newsreader.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.prinolor.newsreader.data";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL = "https://app.news-backend.example/api/";
    public static final int VERSION_CODE = 852145;
}
