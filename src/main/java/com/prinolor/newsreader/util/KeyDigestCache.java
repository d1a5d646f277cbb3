/*
 * Caches SHA-256 hex digests of image-loader keys in a 1000-entry LRU map, so an equal key is
 * hashed only once while it stays cached.
 */
package com.prinolor.newsreader.util;

import android.util.LruCache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class KeyDigestCache {
    private final LruCache<com.bumptech.glide.load.Key, String> digestCache =
        new LruCache<>(1000);

    public String digest(com.bumptech.glide.load.Key key) {
        String result;
        synchronized (digestCache) {
            result = digestCache.get(key);
        }
        // Hashing runs outside the lock, so two threads missing on one key may both hash it, and
        // the later put stores an equal string.
        if (result == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                result = com.bumptech.glide.util.Util.sha256BytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized (digestCache) {
                digestCache.put(key, result);
            }
        }
        return result;
    }
}
