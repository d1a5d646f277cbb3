/*
 * Loads a CommentList from CommentRepository.loadComments, keyed by a pid, a sourceType and a
 * LoadMode collected in a Param. The threading objects are passed only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentList;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoadComments extends UseCase<CommentList, LoadComments.Param> {
    private final CommentRepository commentRepository;

    @Inject
    public LoadComments(CommentRepository commentRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<CommentList> buildUseCaseObservable(Param param) {
        // Arguments go in buildParam's order (pid, sourceType, loadMode), even though the Param
        // declares loadMode first.
        return commentRepository.loadComments(param.pid, param.sourceType, param.loadMode);
    }

    /**
     * Instances come only from buildParam. pid and sourceType are primitives, while loadMode is
     * stored as given and may be null.
     */
    public static class Param {
        private LoadMode loadMode;
        private long pid;
        private int sourceType;

        private Param(long pid, int sourceType, LoadMode loadMode) {
            this.loadMode = loadMode;
            this.pid = pid;
            this.sourceType = sourceType;
        }

        public static Param buildParam(long pid, int sourceType, LoadMode loadMode) {
            return new Param(pid, sourceType, loadMode);
        }
    }
}
