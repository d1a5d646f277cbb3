/*
 * Wraps MyZoneRepository.setPrivacyStatus as a use case whose parameter is the bare Integer status
 * and whose result is a Boolean stream. No Param class is used, so callers pass the Integer
 * directly.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetPrivacySetting extends UseCase<Boolean, Integer> {

    private final MyZoneRepository myZoneRepository;

    @Inject
    public SetPrivacySetting(MyZoneRepository myZoneRepository,
                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.myZoneRepository = myZoneRepository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Integer privacyStatus) {
        // The status is forwarded untouched, with no range check in this class.
        return this.myZoneRepository.setPrivacyStatus(privacyStatus);
    }
}
