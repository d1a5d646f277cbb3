/*
 * Wraps UserRepository.sendMessage as a use case that emits a String for one phone number. The
 * Param holds only the number, built through buildParam, and buildUseCaseObservable passes it to
 * the repository unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendSms extends UseCase<String, SendSms.Param> {

    private final UserRepository userRepository;

    @Inject
    public SendSms(UserRepository userRepository,
                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
         // No format or null check is made on the number here; whatever buildParam received goes
         // straight to the repository.
         return this.userRepository.sendMessage(param.phoneNum);
    }

    public static class Param {
        private String phoneNum;

        private Param(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public static SendSms.Param buildParam(String phoneNum) {
            return new SendSms.Param(phoneNum);
        }
    }

}
