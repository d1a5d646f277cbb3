/*
 * Runs file uploads through UploadRepository as RxJava streams and keeps a handle to each one, so
 * an upload can be cancelled by its file path or all uploads at once. execute builds the
 * repository stream from a Param and subscribes it on the io scheduler. It delivers results on the
 * PostExecutionThread scheduler. It stores the returned Disposable both in a CompositeDisposable
 * and in a map keyed by file path. cancelUpload looks up that map, while dispose tears down the
 * composite.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.ProgressCallback;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.repository.UploadRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UploadFile extends UseCase<String, UploadFile.Param> {

    private final UploadRepository uploadRepository;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables;
    /**
     * A second execute with the same filePath replaces the earlier entry, so cancelUpload then
     * reaches only the newest upload, while dispose() still reaches both through the composite.
     */
    private final Map<String, Disposable> disposableMap = new HashMap<>();

    @Inject
    public UploadFile(UploadRepository uploadRepository, PostExecutionThread postExecutionThread) {
        super(null, null);
        this.uploadRepository = uploadRepository;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void cancelUpload(String filePath) {
        final Disposable uploadDisposable = disposableMap.get(filePath);
        // A path never passed to execute finds no entry, and nothing happens.
        if (null != uploadDisposable) {
            uploadDisposable.dispose();
        }
    }

    /**
     * Dispose from current {@link CompositeDisposable}.
     */
    @Override
    public void dispose() {
        // Once disposed, the composite disposes anything later added to it straight away, so an
        // execute after this cancels its own upload immediately.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Param useCaseParam) {
        // Param.fileIndex goes into the repository's fileType argument.
        return uploadRepository.uploadFile(useCaseParam.filePath, useCaseParam.fileIndex, useCaseParam.callback, useCaseParam.useWaterMark);
    }

    @Override
    public void execute(DisposableObserver<String> observer, Param param) {
        final Disposable disposable = buildUseCaseObservable(param)
                .subscribeOn(Schedulers.io())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
        addDisposable(disposable);
        disposableMap.put(param.filePath, disposable);
    }

    public static class Param {
        private String filePath;

        private int fileIndex;

        private ProgressCallback callback;

        private boolean useWaterMark;

        private Param(String filePath, int fileIndex, ProgressCallback callback, boolean useWaterMark) {
            this.filePath = filePath;
            this.fileIndex = fileIndex;
            this.callback = callback;
            this.useWaterMark = useWaterMark;
        }

        public static Param buildParam(String filePath, int fileIndex, ProgressCallback callback, boolean useWaterMark) {
            return new Param(filePath, fileIndex, callback, useWaterMark);
        }
    }

}
