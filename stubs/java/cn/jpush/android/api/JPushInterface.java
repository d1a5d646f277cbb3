package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface. init() registers the device: from then on
 * getRegistrationID answers with an id made once per process, and the app's receivers get
 * onRegister on the main looper. Tags and the stopped state are kept and can be read back
 * (getTags, isPushStopped). Notifications are handed to the app through
 * JPushMessageReceiver.deliverNotificationOpened.
 */
public class JPushInterface {

    private static final String REGISTRATION_ID =
            String.format(Locale.ROOT, "1%018x", new BigInteger(72, new SecureRandom()));

    private static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<>());
    private static volatile boolean registered;
    private static volatile boolean stopped;

    private JPushInterface() {
    }

    public static void init(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(
                () -> JPushMessageReceiver.deliverRegister(appContext, REGISTRATION_ID));
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty until init() has registered the device.
     */
    public static String getRegistrationID(Context context) {
        return registered ? REGISTRATION_ID : "";
    }

    /**
     * Replaces every tag of the device with the given ones.
     */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
        }
    }

    /**
     * Test hook: the device's tags.
     */
    public static Set<String> getTags() {
        synchronized (tags) {
            return new LinkedHashSet<>(tags);
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
