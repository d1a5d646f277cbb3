/*
 * Buffers statistic records in memory and writes them to the local store in batches.
 * recordStatistic adds to the buffer and sends a snapshot to the executor once it holds five
 * records. flush writes whatever is left on the calling thread. Both are synchronized on the
 * instance, so a record cannot be added while the buffer is copied and cleared.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.localdb.entity.StatisticDataBean;
import com.prinolor.newsreader.converter.StatisticMapper;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public class StatisticRepositoryImpl implements StatisticRepository2 {

    /**
     * Only read and changed inside the synchronized recordStatistic and flush, which keeps
     * copy-and-clear atomic.
     */
    private List<StatisticData> pendingStatistics = new CopyOnWriteArrayList<>();

    private final LocalDataStore localDataSource;
    private final ThreadExecutor executor;
    @Inject
    public StatisticRepositoryImpl(Context context, LocalDataStore dataSource, ThreadExecutor executor) {
        if (context != null && dataSource != null && executor != null) {
            this.localDataSource = dataSource;
            this.executor = executor;
        } else {
            throw new IllegalArgumentException("Invalid null parameter");
        }
    }


    private void runOnExecutor(Runnable runnable) {
        this.executor.execute(runnable);
    }

    // Buffers records and writes them to the database once five are pending
    @Override
    public synchronized Observable<String> recordStatistic(StatisticData statisticData) {
        this.pendingStatistics.add(statisticData);
        if (this.pendingStatistics.size() >= 5) {
            // The buffer is copied before it is cleared, so the task keeps all five records. With
            // four pending, the fifth call copies five, queues the write and leaves the buffer
            // empty.
            this.runOnExecutor(new FlushStatisticsTask(this.localDataSource, new ArrayList<>(this.pendingStatistics)));
            this.pendingStatistics.clear();
        }

        // Returns an empty string at once whether or not a write was queued, so subscribers learn
        // nothing about storage.
        return Observable.just("");
    }

    @Override
    public void saveUnsent(List<StatisticDataBean> statisticDataBeans) {
        // Goes by the store call: the given beans are deleted from the store, not added.
        this.localDataSource.deleteStatistics(statisticDataBeans);
    }

    @Override
    public List<StatisticDataBean> loadUnsent() {
        return this.localDataSource.loadStatistics();
    }

    @Override
    public synchronized void flush() {
        // Writes on the calling thread, unlike the batched writes; an empty buffer makes no store
        // call.
        if (this.pendingStatistics.size() > 0) {
            this.localDataSource.saveStatisticBeans(StatisticMapper.toEntityList(this.pendingStatistics));
            this.pendingStatistics.clear();
        }

    }

    private static class FlushStatisticsTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final List<StatisticData> statistics;

        FlushStatisticsTask(LocalDataStore dataSource, List<StatisticData> statistics) {
            this.localDataSource = dataSource;
            this.statistics = statistics;
        }

        @Override
        public void run() {
            this.localDataSource.saveStatisticBeans(StatisticMapper.toEntityList(this.statistics));
            // Clears only the snapshot copy, after the save returns; the repository's buffer was
            // already cleared.
            this.statistics.clear();
        }
    }
}
