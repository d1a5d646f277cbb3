/*
 * Derives device-related strings: a key assembled from app resources and code, an MD5 hex helper,
 * and a stable device id. getDeviceId takes a network hardware address (from WifiManager before
 * API 23, otherwise from getMacAddress2), falls back to ANDROID_ID, and returns a name-based UUID
 * of it rather than the raw value. The methods share no state.
 */
package com.prinolor.newsreader.gson;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.prinolor.newsreader.net.res.DimenRes;
import com.prinolor.newsreader.net.res.StringRes;
import com.orhanobut.logger.Logger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取device id
 *
 */
public class DeviceUtils {
    /**
     * Each character is XORed with 't', so the length is unchanged and applying xor twice restores
     * the input.
     */
    public static String xor(String str){
        char[] Res = str.toCharArray();
        for (int i = 0; i < Res.length; i++) {
            Res[i]=(char) (Res[i]^"t".charAt(0));
        }
        return new String(Res);
    }

    /**
     * 获取secretKey
     *
     * @param context Context
     * @return String
     */
    public static String buildSecretKey(Context context) {
        // The four parts are joined in a fixed order with no separator, so changing any resource
        // or the order changes the whole key.
        return  getSecretKeyPart1(context) +
                getSecretKeyMiddle() +
                getDimensionKeyPart(context) +
                getSecretKeyPart2(context);
    }

    private static String getSecretKeyPart1(Context context) {
        return context.getString(StringRes.secret_key_part1);
    }

    private static String getSecretKeyMiddle() {
        byte[] bs = "SECRET_KEY_MIDDLE_PLACEHOLDER".getBytes();
        return new String(bs);
    }

    private static String getDimensionKeyPart(Context context) {
        // getDimension returns the resource scaled to pixels as a float, and the cast drops any
        // fraction before the XOR; the result is written in decimal.
        int dims = (int)context.getResources().getDimension(DimenRes.key_part);
        return String.valueOf(dims ^ 0xD00B1);
    }

    private static String getSecretKeyPart2(Context context) {
        return context.getString(StringRes.secret_key_part2);
    }

    /**
     * md5加密
     */
    public static String md5(String plainText) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            // With no MD5 provider available, the result is an empty string rather than a digest.
            return "";
        }
        char[] charArray = plainText.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        // Each char is cast to a byte, keeping only its low 8 bits, so ASCII input hashes as
        // expected but characters above U+00FF do not hash as their UTF-8 bytes.
        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads each value below 16 so that every byte gives two hex digits: 0x0A becomes "0a",
            // and the 16-byte digest becomes 32 lowercase characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 获取加密后的deviceId
     *
     * @param ctx Context
     * @return String
     */
    public static String getDeviceId(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
        String mac = null;
        if(Build.VERSION.SDK_INT < 23){
            mac = wifiManager.getConnectionInfo()
                    .getMacAddress();
        }else {
            // A SocketException leaves mac null, which sends it to the ANDROID_ID fallback below.
            try {
                mac = getMacAddress2();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        if (mac == null) {
            mac = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (mac == null) {
            mac = "";
        }
        // nameUUIDFromBytes builds an MD5-based UUID, so the same source string always yields the
        // same id; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(mac.getBytes()).toString();
    }

    /**
     * Android 6.0 及以上通过网卡获取mac地址
     */
    public static String getMacAddress2() throws SocketException {
        String macSerial = null;
        for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
            NetworkInterface ni = interfaces.nextElement();
            byte mac[] = ni.getHardwareAddress();
            // Interfaces with no hardware address, such as loopback, are skipped.
            if (mac == null || mac.length == 0) {
                continue;
            }
            StringBuilder buf = new StringBuilder();
            for (byte aMac : mac) {
                // %02X prints each byte unsigned in upper case, so bytes 10 and -1 give "0A:FF:"
                // and the trailing colon is removed next.
                buf.append(String.format("%02X:", aMac));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            String tempMac = buf.toString();
            Logger.d("interfaceName=" + ni.getName() + ", mac=" + tempMac);
            // bond0 and rmnet0 stop the scan at once, but wlan0 is only remembered, so a later
            // bond0 or rmnet0 replaces it. If none of the three appears, the result is null.
            if (ni.getName().equals("bond0")) {
                macSerial = tempMac;
                Logger.d("interfaceName =" + ni.getName() + " mac=" + macSerial);
                break;
            } else if (ni.getName().equals("rmnet0")) {
                macSerial = tempMac;
                Logger.d("interfaceName =" + ni.getName() + " mac=" + macSerial);
                break;
            } else if (ni.getName().equals("wlan0")) {
                macSerial = tempMac;
                Logger.d("interfaceName =" + ni.getName() + " mac=" + macSerial);
            }
        }
        return macSerial;
    }
}
