/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor):
 * stores cookies in the SharedPreferences file "cookie_store", one entry per cookie identity,
 * each kept as its Set-Cookie header text together with the URL it is valid for, and read back
 * with OkHttp's Cookie.parse.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private static final String PREFS_NAME = "cookie_store";
    /**
     * Separates the URL from the header text in a stored value.
     */
    private static final char SEPARATOR = '\n';

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Entries that can no longer be read are skipped.
     */
    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            Cookie cookie = decode((String) value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + url(cookie) + (cookie.hostOnly() ? " host-only" : "");
    }

    private static String url(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path();
    }

    /**
     * The URL is built from the cookie's own domain and path, so parsing the header against it
     * gives back the same domain, path, host-only flag and expiry.
     */
    private static String encode(Cookie cookie) {
        return url(cookie) + SEPARATOR + cookie.toString();
    }

    private static Cookie decode(String value) {
        int separator = value.indexOf(SEPARATOR);
        if (separator < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, separator));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, value.substring(separator + 1));
    }
}
