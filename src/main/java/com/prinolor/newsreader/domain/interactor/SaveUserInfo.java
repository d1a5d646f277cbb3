/*
 * Updates the user's profile through UserRepository.updateUserInfo and emits the resulting User.
 * Param always holds a nickname and avatar, plus three WeChat fields that are set only by the
 * five-argument builder. With the two-argument builder, the WeChat fields stay null and are still
 * passed to the repository as null.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SaveUserInfo extends UseCase<User,SaveUserInfo.Param> {
    private final UserRepository userRepository;
    @Inject
    public SaveUserInfo(UserRepository userRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(SaveUserInfo.Param param) {
        // All five fields are always passed, in the order nickName, userAvatar, wechatId,
        // wechatNickName, wechatAvatar. Every field is a String, so a swapped argument compiles
        // silently.
        return userRepository.updateUserInfo(param.nickName,param.userAvatar,param.wechatId,param.wechatNickName,param.wechatAvatar);
    }

    public static class Param {
        private String nickName;
        private String userAvatar;

        private String wechatId;
        private String wechatNickName;
        private String wechatAvatar;

        /**
         * Used only by the two-argument builder. wechatId, wechatNickName and wechatAvatar keep
         * Java's default value of null.
         */
        private Param(String nickName,String userAvatar) {
            this.nickName = nickName;
            this.userAvatar = userAvatar;
        }

        public static Param buildParam(String nickName,String userAvatar) {
            return new Param(nickName,userAvatar);
        }

        /**
         * This full form passes its arguments to the private five-argument constructor in the same
         * order as the repository call.
         */
        public static Param buildParam(String nickName,String userAvatar,String wechatId,String wechatNickName,String wechatAvatar) {
            return new Param(nickName,userAvatar,wechatId,wechatNickName,wechatAvatar);
        }

        private Param(String nickName,String userAvatar,String wechatId,String wechatNickName,String wechatAvatar) {
            this.nickName = nickName;
            this.userAvatar = userAvatar;
            this.wechatId = wechatId;
            this.wechatNickName = wechatNickName;
            this.wechatAvatar = wechatAvatar;
        }



    }
}
