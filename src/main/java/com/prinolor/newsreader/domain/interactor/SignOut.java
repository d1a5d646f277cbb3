/*
 * Logs the current user out through UserRepository.logOut and emits its String result. The
 * parameter type is Void, whose only value is null, so callers pass null and
 * buildUseCaseObservable ignores it.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SignOut extends UseCase<String, Void> {

    private final UserRepository userRepository;

    @Inject
    public SignOut(UserRepository userRepository,
                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Void blank) {
        return this.userRepository.logOut();
    }
}
