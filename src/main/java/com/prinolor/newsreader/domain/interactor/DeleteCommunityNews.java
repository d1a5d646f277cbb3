/*
 * Use case that passes one numeric id to CommunityRepository.deletePostNews and returns its
 * Observable of String unchanged. The id arrives wrapped in Param, built through buildParam, and
 * the executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DeleteCommunityNews extends UseCase<String, DeleteCommunityNews.Param> {

    private final CommunityRepository communityRepository;


    @Inject
    public DeleteCommunityNews(CommunityRepository communityRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.communityRepository = communityRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(final Param param) {
        // id is a primitive long, so it cannot be null; a null param fails here with
        // NullPointerException.
        return this.communityRepository.deletePostNews(param.id);
    }

    public static class Param {
        private long id;

        private Param(long id) {
            this.id = id;
        }

        public static Param buildParam(long id) {
            return new Param(id);
        }
    }

}
