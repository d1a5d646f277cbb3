package com.prinolor.newsreader.subscriber;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.network.AppInfo;
import com.prinolor.newsreader.util.PushLaunchChecker;

import javax.inject.Inject;

public class DeviceInfoProvider implements AppInfo {

    @Inject
    public DeviceInfoProvider() {
    }

    @Override
    public String getVersion() {
        // Fixed string, independent of the installed package's version.
        return "V1.0.2";
    }

    @Override
    public String getDeviceId() {
        // Always "15".
        return String.valueOf(15);
    }

    /**
     * Returns the JPush registration ID once a previous app version is recorded and none of the
     * push checks apply; otherwise an empty string.
     */
    @Override
    public String getChannel(Context context) {
        // The checks short-circuit left to right, so later PushLaunchChecker calls are skipped
        // once one is true.
        if (TextUtils.isEmpty(NewsReaderConfig.getInstance(context).lastAppVersion)
                || PushLaunchChecker.isPushRegistrationBlocked() || PushLaunchChecker.isPushRestricted()
                || PushLaunchChecker.isPushDisabled()) {
            return "";
        }
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * Ignores its argument; getChannel always works out the value afresh.
     */
    @Override
    public void setChannel(String channel) {

    }
}
