/*
 * Fetches the popup window information from the NewsRepository as an observable PopWindowInfo. It
 * needs no input, so its parameter type is Void and the argument is ignored.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetPopupWindowInfo extends UseCase<PopWindowInfo, Void> {
    private final NewsRepository newsRepository;

    @Inject
    public GetPopupWindowInfo(NewsRepository newsRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    /**
     * The Void argument is never read, so callers may pass null.
     */
    @Override
    public Observable<PopWindowInfo> buildUseCaseObservable(Void v) {
        return newsRepository.getPopupWindowInfo();
    }
}
