/*
 * Fetches update information as an Observable of UpdateInfo by returning
 * UpdateRepository.getUpdateInfo. The threading objects are passed only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UpdateRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 获取更新信息
 */
public class GetUpdateInfo extends UseCase<UpdateInfo, Void> {
    private final UpdateRepository updateRepository;

    @Inject
    public GetUpdateInfo(UpdateRepository updateRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.updateRepository = updateRepository;
    }

    /**
     * The parameter is typed Void, so null is the only value a caller can pass. It is ignored,
     * because the repository call takes no input.
     */
    @Override
    public Observable<UpdateInfo> buildUseCaseObservable(Void param) {
        return this.updateRepository.getUpdateInfo();
    }
}
