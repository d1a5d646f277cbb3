/*
 * Fetches UserStatisticData for one user through UserRepository.getUserStatisticData. The
 * threading objects are passed only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Unlike the sibling use cases, the input is a bare Long rather than a nested Param class.
 */
public class GetUserStatisticData extends UseCase<UserStatisticData, Long> {
    private final UserRepository userRepository;

    @Inject
    public GetUserStatisticData(UserRepository userRepository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<UserStatisticData> buildUseCaseObservable(Long param) {
        // The Long goes to the repository unchanged, null included.
        return userRepository.getUserStatisticData(param);
    }
}
