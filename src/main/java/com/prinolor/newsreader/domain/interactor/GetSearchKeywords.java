/*
 * Fetches the list of search keyword strings from the NewsRepository. The use case takes no input,
 * hence the Void parameter type.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSearchKeywords extends UseCase<List<String>, Void> {
    private final NewsRepository newsRepository;

    @Inject
    public GetSearchKeywords(NewsRepository newsRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    /**
     * The Void argument is ignored and the repository call receives nothing from the caller, so
     * null is an acceptable argument.
     */
    @Override
    public Observable<List<String>> buildUseCaseObservable(Void v) {
        return newsRepository.getSearchKeywords();
    }
}
