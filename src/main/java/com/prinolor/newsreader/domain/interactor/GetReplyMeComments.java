/*
 * Loads a List of CommentItem through CommentRepository.loadReplyMeComments, with the load
 * behaviour chosen by a LoadMode wrapped in Param. The UseCase base class gets the thread executor
 * and the post-execution thread. This class only maps the parameter onto the repository call.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetReplyMeComments extends UseCase<List<CommentItem>, GetReplyMeComments.Param>{
    private final CommentRepository commentRepository;

    @Inject
    public GetReplyMeComments(CommentRepository commentRepository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<List<CommentItem>> buildUseCaseObservable(Param param) {
        return this.commentRepository.loadReplyMeComments(param.loadMode);
    }

    /**
     * Param can be built only through buildParam because its constructor is private. It carries a
     * single LoadMode, which the use case reads directly.
     */
    public static class Param {
        private LoadMode loadMode;

        private Param(LoadMode loadMode) {
            this.loadMode = loadMode;
        }

        public static Param buildParam(LoadMode loadMode) {
            return new Param(loadMode);
        }
    }
}
