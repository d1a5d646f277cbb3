/*
 * Serves community data from NewsRepository2 when CommunityDataSourceFactory finds no network on a
 * first load or refresh: posts and topics come from the repository, while posts for one topic
 * complete with nothing.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.NewsRepository2;

import io.reactivex.Observable;

import java.util.List;

/**
 * 社区列表离线阅读实现。<br/>
 */

public class OfflineCommunityDataSource implements CommunityDataSource {

    private final NewsRepository2 newsApi;

    OfflineCommunityDataSource(NewsRepository2 newsRepository2) {
        this.newsApi = newsRepository2;
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityNews(int pageNum, LoadMode loadMode) {
        // Page number and load mode are handed to the repository unchanged, so any paging rules
        // live there.
        return newsApi.loadCommunityNews(pageNum, loadMode);
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityTopicNews(long topicId, LoadMode loadMode) {
        // Completes at once with no items and no error, so a topic view gets an empty result
        // offline.
        return Observable.empty();
    }

    @Override
    public Observable<List<Topic>> loadTopics(LoadMode loadMode) {
        return newsApi.loadTopics(loadMode);
    }
}
