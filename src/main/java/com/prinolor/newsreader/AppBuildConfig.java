/*
 * Compile-time constants for a release build of the app; BaseApplication uses VERSION_NAME as a
 * SharedPreferences key.
 */
package com.prinolor.newsreader;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.prinolor.newsreader";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "dbxq";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "V1.0.2";
    public static final int BUILD_NUMBER = 3030;
}
