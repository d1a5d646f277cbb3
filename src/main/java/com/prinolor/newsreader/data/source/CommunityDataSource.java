/*
 * Contract for loading community posts, the posts under one topic, and the topic list, each as an
 * observable list whose paging is chosen by the LoadMode argument.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

public interface CommunityDataSource {
    Observable<List<CommunityNewsItem>> loadCommunityNews(int pageNum, LoadMode loadMode);

    Observable<List<CommunityNewsItem>> loadCommunityTopicNews(long topicId, LoadMode loadMode);

    Observable<List<Topic>> loadTopics(LoadMode loadMode);
}
