/*
 * Community repository that delegates to a CommunityDataSourceFactory. The three loading methods
 * (community news, topics and topic news) first ask the factory for a data source chosen by the
 * LoadMode, then call that source and pass the mode again. Search, post and delete call the
 * factory object directly. No results are transformed here.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.CommunityDataSourceFactory;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * CommunityNewsItem数据仓库。
 */
public class CommunityRepositoryImpl implements CommunityRepository {
    private final CommunityDataSourceFactory communityDataSource;

    @Inject
    CommunityRepositoryImpl(CommunityDataSourceFactory dataSource) {
        communityDataSource = dataSource;
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityNews(int channelId, LoadMode loadMode) {
        // The mode is used twice: once to pick the data source and once inside that source's load
        // call.
        return communityDataSource.createDataSource(loadMode).loadCommunityNews(channelId, loadMode);
    }


    @Override
    public Observable<List<CommunityNewsItem>> searchCommunityNews(String search, LoadMode loadMode) {
        return communityDataSource.loadCommunityByTag(search, loadMode);
    }

    @Override
    public Observable<String> deletePostNews(long newsId) {
        // The id is passed to loadCommunityTopicDetail, and its String Observable is returned as
        // is.
        return communityDataSource.loadCommunityTopicDetail(newsId);
    }

    @Override
    public Observable<List<Topic>> loadTopics(LoadMode loadMode) {
        return communityDataSource.createDataSource(loadMode).loadTopics(loadMode);
    }


    @Override
    public Observable<CommunityNewsItem> postCommunityNews(Long replyId, String content, List<String> imageUrl, String recordId) {

        // replyId is a boxed Long, so callers can pass null; publishCommunityNews decides how null
        // is handled. The image list and recordId are forwarded unchanged.
        return communityDataSource.publishCommunityNews(replyId, content, imageUrl,recordId);
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityTopicNews(long topicId, LoadMode loadMode) {

        return communityDataSource.createDataSource(loadMode).loadCommunityTopicNews(topicId, loadMode);
    }

}
