/*
 * Use case that records a share action. Its Param holds a post id and a source type.
 * buildUseCaseObservable passes both to StatisticRepository.postShareRecord and returns that
 * observable. The constructor hands threading to UseCase.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PostShareRecord extends UseCase<String, PostShareRecord.Param> {

    private final StatisticRepository statisticRepository;

    @Inject
    public PostShareRecord(StatisticRepository statisticRepository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.statisticRepository = statisticRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // Needs a non-null param. sourceType is passed as the raw int, with no range check here.
        return this.statisticRepository.postShareRecord(param.postId, param.sourceType);
    }

    /**
     * The factory method here is named build, not buildParam as in the other use cases. Both
     * fields are primitives, so neither can be null.
     */
    public static class Param {
        private long postId;
        private int sourceType;

        private Param(long postId, int sourceType) {
            this.postId = postId;
            this.sourceType = sourceType;
        }

        public static Param build(long postId, int sourceType) {
            return new Param(postId, sourceType);
        }
    }
}
