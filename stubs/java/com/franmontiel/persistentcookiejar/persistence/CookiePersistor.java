/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar.persistence.CookiePersistor):
 * the lasting cookie store of a PersistentCookieJar.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * Stores the cookies, replacing stored cookies with the same identity.
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
