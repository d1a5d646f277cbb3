/*
 * Loads a list of DynamicInfo through UserRepository.getUserDynamicInfo, selected by a user id, an
 * int type and a LoadMode. A Param bundles the three inputs, and buildUseCaseObservable unpacks
 * them into the repository call. The threading objects go only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.UserRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/***
 * 获取指定的动态数据
 */
public class GetUserDynamicInfo extends UseCase<List<DynamicInfo>, GetUserDynamicInfo.Param> {
    private final UserRepository userRepository;

    @Inject
    public GetUserDynamicInfo(UserRepository userRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<List<DynamicInfo>> buildUseCaseObservable(Param param) {
        // The repository takes the type first and the user id second, the reverse of buildParam's
        // order. For example, buildParam(7L, 2, mode) becomes getUserDynamicInfo(2, 7L, mode).
        return userRepository.getUserDynamicInfo(param.type, param.userId, param.loadMode);
    }

    /**
     * Instances come only from buildParam, since the constructor is private. userId is boxed and
     * may be null, while type is a primitive int.
     */
    public static class Param {
        private Long userId;
        private int type;
        private LoadMode loadMode;

        private Param(Long userId, int type, LoadMode loadMode) {
            this.userId = userId;
            this.type = type;
            this.loadMode = loadMode;
        }

        public static Param buildParam(Long userId, int type, LoadMode loadMode) {
            return new Param(userId, type, loadMode);
        }
    }
}
