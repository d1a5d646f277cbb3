/*
 * Looks up a single User by id through UserRepository.getUserDetail. It takes the id wrapped in a
 * Param and gives the threading objects only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUserDetail extends UseCase<User, GetUserDetail.Param> {
    private final UserRepository userRepository;

    @Inject
    public GetUserDetail(UserRepository userRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(Param param) {
        // userId is a boxed Long, so a Param built with null passes null straight to the
        // repository.
        return userRepository.getUserDetail(param.userId);
    }

    /**
     * Only buildParam can create an instance, because the constructor is private.
     */
    public static class Param {
        private Long userId;

        private Param(Long userId) {
            this.userId = userId;
        }

        public static Param buildParam(Long userId) {
            return new Param(userId);
        }
    }
}
