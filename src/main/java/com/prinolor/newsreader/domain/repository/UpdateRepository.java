/*
 * Declares a single read of update info as an RxJava Observable.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.UpdateInfo;

import io.reactivex.Observable;

public interface UpdateRepository {

    Observable<UpdateInfo> getUpdateInfo();

}
