/*
 * Gives the app version, the device id and a distribution channel that can be read and set.
 */
package com.prinolor.newsreader.network;

import android.content.Context;

public interface AppInfo {
    String getVersion();
    String getChannel(Context context);
    void setChannel(String channel);
    String getDeviceId();
}
