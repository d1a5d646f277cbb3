/*
 * Declares one file upload with a progress callback and a watermark flag, emitting Strings through
 * an RxJava Observable.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.ProgressCallback;

import io.reactivex.Observable;

public interface UploadRepository {

    Observable<String> uploadFile(String filePath, int fileType, ProgressCallback callback, boolean useWaterMark);
}
