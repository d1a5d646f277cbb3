/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar.cache.SetCookieCache): keeps
 * the cookies in memory, one per identity (name, domain, path, secure, host-only); a newer cookie
 * replaces the one with the same identity. Its iterator supports remove().
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identity(cookie);
            // Removed first so the newest cookie moves to the end.
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String identity(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name() + (cookie.hostOnly() ? "|host" : "");
    }
}
