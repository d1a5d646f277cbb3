/*
 * Serves reporter details, column news, category, short-video, topic and special-news lists. On
 * every call it asks the FeedSourceSelector for a source and forwards all arguments to that
 * source's method of the same name. This class keeps no paging state of its own; any position used
 * by LOAD_MORE is held outside it.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.FeedSourceSelector;
import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MoreNewsRepositoryImpl implements MoreNewsRepository {
    private final FeedSourceSelector feedSourceSelector;


    @Inject
    public MoreNewsRepositoryImpl(FeedSourceSelector feedSourceSelector) {
        this.feedSourceSelector = feedSourceSelector;
    }

    @Override
    public Observable<ReporterDetailIInfo> loadReporterDetailInfo(Long userId, LoadMode loadMode) {
        // The source is selected afresh on every call rather than stored, so whatever selectSource
        // returns at that moment serves the request.
        return feedSourceSelector.selectSource()
                .loadReporterDetailInfo(userId, loadMode);
    }

    @Override
    public Observable<ColumnNews> loadColumnNews(Long topicId, boolean isDesc, LoadMode loadMode) {
        return feedSourceSelector.selectSource().loadColumnNews(topicId, isDesc, loadMode);
    }

    @Override
    public Observable<List<NewsItem>> loadLeaderCategoryNews(LoadMode loadMode, long cateId) {
        return feedSourceSelector.selectSource().loadLeaderCategoryNews(loadMode, cateId);
    }

    @Override
    public Observable<List<NewsItem>> loadAllShortVideoNews(Long userId, Long lastItemId, LoadMode loadMode, boolean hasReachEnd) {
        // hasReachEnd and lastItemId are passed through unchanged; this class does not check them.
        return feedSourceSelector.selectSource().loadAllShortVideoNews(userId, lastItemId, loadMode, hasReachEnd);
    }

    @Override
    public Observable<List<NewsItem>> loadMoreTopics(LoadMode loadMode, long topicId) {
        return feedSourceSelector.selectSource().loadMoreTopics(loadMode, topicId);
    }

    @Override
    public Observable<List<NewsItem>> loadMoreSpecialNews(LoadMode loadMode, long specialId) {
        return feedSourceSelector.selectSource().loadMoreSpecialNews(loadMode, specialId);
    }
}
