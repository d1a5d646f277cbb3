/*
 * Logs a user in through UserRepository.login and emits the resulting User. The Param carries an
 * account and a password and, optionally, three WeChat values. buildUseCaseObservable always
 * passes all five to the repository, so the same login call serves both the plain path and the
 * WeChat path.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SignIn extends UseCase<User, SignIn.Param> {

    private final UserRepository userRepository;

    @Inject
    public SignIn(UserRepository userRepository,
                  ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(Param param) {
        // With the two-argument buildParam, the three wechat fields are still null here, so login
        // receives null for each of them.
        return this.userRepository.login(param.account, param.password, param.wechatId, param.wechatNickName, param.wechatAvatar);
    }

    public static class Param {
        private String account;
        private String password;
        private String wechatId;
        private String wechatNickName;
        private String wechatAvatar;

        private Param(String account, String password) {
            this.account = account;
            this.password = password;
        }

        /**
         * Leaves wechatId, wechatNickName and wechatAvatar null.
         */
        public static Param buildParam(String account, String password) {
            return new SignIn.Param(account, password);
        }

        /**
         * Fills all five fields; its third parameter is stored in wechatId.
         */
        public static Param buildParam(String account, String password, String wehcatId, String wechatNickName, String wechatAvatar) {
            return new SignIn.Param(account, password, wehcatId, wechatNickName, wechatAvatar);
        }

        private Param(String account, String password, String wehcatId, String wechatNickName, String wechatAvatar) {
            this.account = account;
            this.password = password;
            this.wechatId = wehcatId;
            this.wechatNickName = wechatNickName;
            this.wechatAvatar = wechatAvatar;
        }
    }
}
