/*
 * Channel repository that reads and writes only the local store. Reads are wrapped in
 * Observable.create, so the store is queried when a subscriber subscribes, on that subscriber's
 * thread. Saves map domain channels to entities on the caller's thread and hand the write to the
 * injected ThreadExecutor as a SaveChannelsTask. Channels live under store type 0 and columns
 * under type 1, so saveChannels(list, TYPE_COLUMN) is what feeds loadColumns. An empty channel
 * list completes silently, while an empty column list ends in an error.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.data.exception.ApiException2;
import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.localdb.entity.ChannelBean;
import com.prinolor.newsreader.converter.ChannelMapper;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import javax.inject.Inject;

public class ChannelRepositoryImpl implements ChannelRepository {
    private final LocalDataStore localDataSource;
    private final ThreadExecutor executor;

    @Inject
    public ChannelRepositoryImpl(LocalDataStore dataSource, ThreadExecutor executor) {
        // Both dependencies are required; a null for either stops construction with
        // IllegalArgumentException instead of failing later with a NullPointerException.
        if (dataSource != null && executor != null) {
            this.localDataSource = dataSource;
            this.executor = executor;
        } else {
            throw new IllegalArgumentException("Invalid null parameter");
        }
    }

    private void runOnExecutor(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /**
     * When nothing is stored, the stream completes with no value, so subscribers see an empty
     * result rather than an error. A non-empty result is mapped from a second loadChannels(0)
     * call, not from the list that was just checked.
     */
    private void emitChannels(ObservableEmitter<List<Channel>> emitter) throws Exception {
        List<ChannelBean> channels = this.localDataSource.loadChannels(0);
        if (channels != null && channels.size() > 0) {
            emitter.onNext(ChannelMapper.toChannels(this.localDataSource.loadChannels(0)));
            emitter.onComplete();
        } else {
            emitter.onComplete();
        }

    }

    /**
     * Unlike emitChannels, a null or empty column list is reported through onError with
     * ApiException2 code 2000, so subscribers must handle the error to fall back.
     */
    private void emitColumns(ObservableEmitter<List<Channel>> emitter) throws Exception {
        List<ChannelBean> columns = this.localDataSource.loadChannels(1);
        if (columns != null && columns.size() > 0) {
            emitter.onNext(ChannelMapper.toChannels(this.localDataSource.loadChannels(1)));
            emitter.onComplete();
        } else {
            emitter.onError(new ApiException2(2000, "no data"));
        }

    }

    @Override
    public void saveChannels(List<Channel> channels, int type) {
        // Entity mapping happens here on the calling thread; only the replaceChannels call runs as
        // a task on the executor.
        this.runOnExecutor(new SaveChannelsTask(this.localDataSource, ChannelMapper.toEntities(channels), type));
    }

    @Override
    public boolean isCacheAvailable() {
        // Synchronous store query on the calling thread, unlike the observable loads.
        return this.localDataSource.hasChannels();
    }

    @Override
    public Observable<List<Channel>> loadChannels(int mode) {
        // Nothing is read until subscription, and each new subscription reads the store again.
        return Observable.create(emitter-> emitChannels(emitter));
    }

    @Override
    public Observable<List<Channel>> loadColumns() {
        return Observable.create(emitter-> emitColumns(emitter));
    }

    // Replaces the stored channels of the given type on the executor thread
    private static class SaveChannelsTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final List<ChannelBean> channels;
        private final int type;

        SaveChannelsTask(LocalDataStore dataSource, List<ChannelBean> channels, int type) {
            this.localDataSource = dataSource;
            this.channels = channels;
            this.type = type;
        }

        @Override
        public void run() {
            this.localDataSource.replaceChannels(this.channels, this.type);
        }
    }
}
