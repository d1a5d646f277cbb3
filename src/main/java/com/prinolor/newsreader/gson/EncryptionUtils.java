package com.prinolor.newsreader.gson;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the request signature for the device-info header.
 */
public class EncryptionUtils {

    /**
     * The bytes in Base64, on one line.
     */
    public static String encrypt(byte[] data) throws UnsupportedEncodingException {
        return new String(Base64.encode(data, Base64.NO_WRAP), "UTF-8");
    }
}
