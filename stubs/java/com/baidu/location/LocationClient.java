package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient. start() posts one fix on the main looper to every
 * listener registered when it arrives; stop() drops a fix not yet delivered. The fix comes from
 * the system properties "newsreader.location.type" (default 161, a network fix),
 * "newsreader.location.lat", "newsreader.location.lng" and "newsreader.location.addr", with a
 * fixed default place when they are unset. As in the SDK, the client can only be built after
 * setAgreePrivacy(true).
 */
public class LocationClient {

    private static final double DEFAULT_LATITUDE = 39.915119;
    private static final double DEFAULT_LONGITUDE = 116.403963;
    private static final String DEFAULT_ADDRESS = "中国北京市东城区东长安街";

    private static volatile boolean privacyAgreed;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliverFix;
    private boolean started;

    public static void setAgreePrivacy(boolean agreed) {
        privacyAgreed = agreed;
    }

    public LocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new Exception("LocationClient needs setAgreePrivacy(true) first");
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public synchronized void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private void deliverFix() {
        List<BDAbstractLocationListener> targets;
        synchronized (this) {
            if (!started) {
                return;
            }
            targets = new ArrayList<>(listeners);
        }
        BDLocation location = readFix();
        for (BDAbstractLocationListener listener : targets) {
            listener.onReceiveLocation(location);
        }
    }

    private static BDLocation readFix() {
        BDLocation location = new BDLocation();
        location.setLocType(Integer.parseInt(
                System.getProperty("newsreader.location.type", String.valueOf(BDLocation.TypeNetWorkLocation))));
        location.setLatitude(Double.parseDouble(
                System.getProperty("newsreader.location.lat", String.valueOf(DEFAULT_LATITUDE))));
        location.setLongitude(Double.parseDouble(
                System.getProperty("newsreader.location.lng", String.valueOf(DEFAULT_LONGITUDE))));
        location.setAddrStr(System.getProperty("newsreader.location.addr", DEFAULT_ADDRESS));
        return location;
    }
}
