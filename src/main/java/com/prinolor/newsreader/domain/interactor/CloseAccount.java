/*
 * Use case that passes one String argument to UserRepository.closeAccount and returns the
 * repository's Observable of String directly. The executor pair goes to the UseCase base
 * constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CloseAccount extends UseCase<String, String> {

    private final UserRepository userRepository;


    @Inject
    public CloseAccount(UserRepository userRepository,
                        ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(final String param) {
        // The param string is forwarded unchanged; null or empty values are not checked here.
        return this.userRepository.closeAccount(param);
    }
}
