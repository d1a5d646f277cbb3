/*
 * Use case that submits a report made of text and picture references. buildUseCaseObservable
 * forwards both from its Param to MyZoneRepository.report and returns the resulting string
 * observable. Threading goes to UseCase through the constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class PostReportContent extends UseCase<String, PostReportContent.Param> {

    private final MyZoneRepository myZoneRepository;

    @Inject
    public PostReportContent(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.myZoneRepository = myZoneRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // A null param throws NullPointerException. content and pics are forwarded without checks.
        return this.myZoneRepository.report(param.content, param.pics);
    }

    /**
     * Created only through buildParam. pics holds the caller's list reference, so later changes to
     * that list carry through.
     */
    public static class Param {
        private String content;
        private List<String> pics;

        private Param(String content, List<String> pics) {
            this.content = content;
            this.pics = pics;
        }

        public static Param buildParam(String content, List<String> pics) {
            return new Param(content, pics);
        }
    }
}
