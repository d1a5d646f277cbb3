/*
 * Use case that loads the user's report list. It takes no input and returns the MyZoneRepository
 * observable, with threading handed to UseCase through the constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LoadMyReport extends UseCase<List<ReportInfo>, Void> {

    private final MyZoneRepository myZoneRepository;

    @Inject
    public LoadMyReport(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.myZoneRepository = myZoneRepository;
    }

    @Override
    public Observable<List<ReportInfo>> buildUseCaseObservable(Void aVoid) {
        return this.myZoneRepository.loadMyReportList();
    }
}
