/*
 * Declares push registration with a push type and a join URL string.
 */
package com.prinolor.newsreader.domain.repository;

import io.reactivex.Observable;

public interface PushRepository {

    Observable<String> registerPush(int pushType, String joinUrl);
}
