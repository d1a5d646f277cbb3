package com.prinolor.newsreader.util;

import com.prinolor.newsreader.push.PushChannelManager;

/**
 * Tells, from the push channel that the app started, whether the JPush registration id may be
 * reported and whether pushes arrive through an intent URI.
 */
public class PushLaunchChecker {

    /**
     * No push channel has been started yet, so there is no registration to report.
     */
    public static boolean isPushRegistrationBlocked() {
        return PushChannelManager.getChannelType() == -1;
    }

    /**
     * A vendor channel, not JPush, owns the registration.
     */
    public static boolean isPushRestricted() {
        int type = PushChannelManager.getChannelType();
        return type == PushChannelManager.PUSH_TYPE_MIPUSH || type == PushChannelManager.PUSH_TYPE_HUAWEI;
    }

    /**
     * The fallback channel receives no pushes.
     */
    public static boolean isPushDisabled() {
        return PushChannelManager.getChannelType() == PushChannelManager.PUSH_TYPE_FALLBACK;
    }

    /**
     * Vendor channels open the app through an intent URI that carries the push data.
     */
    public static boolean isUriPushEnabled() {
        return isPushRestricted();
    }
}
