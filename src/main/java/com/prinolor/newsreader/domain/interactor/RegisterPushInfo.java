/*
 * Registers a push token of a given integer type through PushRepository.registerPush and exposes
 * the repository's String result as an Observable. Threading objects go to the UseCase superclass,
 * and input is packed into Param through its static build method.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.PushRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RegisterPushInfo extends UseCase<String,RegisterPushInfo.Param> {
private final PushRepository pushRepository;

    @Inject
    public RegisterPushInfo(PushRepository pushRepository, ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.pushRepository = pushRepository;
    }


    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // The repository's Observable is returned as is. A null param throws NullPointerException,
        // while a null pushToken is passed on unchecked.
        return pushRepository.registerPush(param.type,param.pushToken);
    }

    public static class Param {
        private int type;
        private String pushToken;

        private Param(int type,String pushToken) {
            this.type = type;
            this.pushToken = pushToken;
        }

        /**
         * This is the only way to create a Param because the constructor is private; type is a
         * primitive int, so it can never be null.
         */
        public static RegisterPushInfo.Param build(int type,String pushToken) {
            return new RegisterPushInfo.Param(type,pushToken);
        }
    }
}
