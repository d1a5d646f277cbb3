/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar.cache.CookieCache): the
 * in-memory cookie store of a PersistentCookieJar.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies; a cookie with the same name, domain, path, secure and host-only flags as
     * a kept one replaces it.
     */
    void addAll(Collection<Cookie> cookies);
}
