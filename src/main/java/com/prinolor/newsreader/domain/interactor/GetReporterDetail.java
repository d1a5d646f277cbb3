/*
 * Loads the detail record for one reporter as an observable ReporterDetailIInfo from the
 * MoreNewsRepository. Callers pack a reporter id and a LoadMode into Param via buildParam, and
 * buildUseCaseObservable forwards both to loadReporterDetailInfo. Threading comes from the UseCase
 * base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetReporterDetail extends UseCase<ReporterDetailIInfo, GetReporterDetail.Param> {

    private final MoreNewsRepository moreNewsRepository;

    @Inject
    public GetReporterDetail(MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.moreNewsRepository = moreNewsRepository;
    }

    @Override
    public Observable<ReporterDetailIInfo> buildUseCaseObservable(Param param) {
        return this.moreNewsRepository.loadReporterDetailInfo(param.reporterId, param.loadMode);
    }

    /**
     * Unlike the post id in GetNewsDetail.Param, reporterId stays a boxed Long, so a null id is
     * not rejected here and reaches the repository unchanged.
     */
    public static class Param {
        private Long reporterId;
        private LoadMode loadMode;

        private Param(Long reporterId, LoadMode loadMode) {
            this.reporterId = reporterId;
            this.loadMode = loadMode;
        }


        public static Param buildParam(Long reporterId, LoadMode loadMode) {
            return new Param(reporterId, loadMode);
        }
    }
}
