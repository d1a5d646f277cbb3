/*
 * Logs a user in with a single token through the one-argument UserRepository.login overload and
 * emits the User. The Param wraps only that token and is made through its static build method.
 * buildUseCaseObservable forwards the token unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UVerifySignIn extends UseCase<User, UVerifySignIn.Param> {

    private final UserRepository userRepository;

    @Inject
    public UVerifySignIn(UserRepository userRepository,
                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(UVerifySignIn.Param param) {
        // This calls a different login overload from the five-argument one that SignIn uses; only
        // the token is sent.
        return this.userRepository.login(param.uVerifyToken);
    }

    public static class Param {
        private String uVerifyToken;

        private Param(String uVerifyToken) {
            this.uVerifyToken = uVerifyToken;
        }

        /**
         * Unlike the other Params in these files, this factory method is named build, not
         * buildParam.
         */
        public static UVerifySignIn.Param build(String uVerifyToken) {
            return new UVerifySignIn.Param(uVerifyToken);
        }
    }

}
