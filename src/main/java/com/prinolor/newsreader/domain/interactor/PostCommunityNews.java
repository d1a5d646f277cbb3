/*
 * Use case that publishes a community post. Its Param carries an id, text, picture list and video
 * string. buildUseCaseObservable passes all four, in that order, to
 * CommunityRepository.postCommunityNews and returns that observable. Threading goes to UseCase
 * through the constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class PostCommunityNews extends UseCase<CommunityNewsItem, PostCommunityNews.Param> {

    private final CommunityRepository communityRepository;

    @Inject
    public PostCommunityNews(CommunityRepository communityRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.communityRepository = communityRepository;
    }

    @Override
    public Observable<CommunityNewsItem> buildUseCaseObservable(Param param) {
        // Fields are forwarded as stored, with no validation. A null param throws
        // NullPointerException here.
        return this.communityRepository.postCommunityNews(param.id, param.content,
                param.pics, param.video);
    }

    public static class Param {

        /**
         * Boxed Long, so it may be null, unlike the primitive ids in other params. It is passed on
         * unchanged.
         */
        private Long id;
        private String content;
        /**
         * Stores the caller's list reference, not a copy. Changes made to that list after
         * buildParam are visible when the observable is built.
         */
        private List<String> pics;
        private String video;

        private Param(Long id, String content, List<String> pics, String video) {
            this.id = id;
            this.content = content;
            this.pics = pics;
            this.video = video;
        }

        public static Param buildParam(Long id, String content, List<String> pics, String video) {
            return new Param(id, content, pics, video);
        }
    }

}
