/*
 * Uploads one local file as a multipart part through ApiService2's upload service and returns the
 * URL the server reports for it.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.domain.ProgressCallback;
import com.prinolor.newsreader.domain.repository.UploadRepository;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.network.ProgressRequestBody;
import com.prinolor.newsreader.request.DownloadTask;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 文件上传处理
 */
public class UploadRepositoryImpl implements UploadRepository {
    private ApiService2 apiService;

    @Inject
    public UploadRepositoryImpl(ApiService2 apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<String> uploadFile(final String path, int type, ProgressCallback callback, boolean isSigned) {
        File file = new File(path);
        DownloadTask downloadTask = new DownloadTask(file, type, callback);
        // ProgressRequestBody gets the file, downloader and task id from the DownloadTask built
        // with the caller's callback.
        final ProgressRequestBody body = new ProgressRequestBody(downloadTask.getFile(), downloadTask.getDownloader(), downloadTask.getTaskId());
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The key closes the part name after "file" and appends a filename clause. For photo.jpg
        // it reads file"; filename="photo.jpg, so a part header that wraps the key in quotes ends
        // up carrying both a name and a filename.
        fileMap.put("file\"; filename=\"" + file.getName(), body);
        return apiService.getUploadService().upload(isSigned, fileMap)
                .map(urlBody -> urlBody.getUrl());
    }
}
