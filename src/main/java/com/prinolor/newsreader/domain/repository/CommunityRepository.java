/*
 * Declares community post operations as RxJava Observables: listing posts by list type, topic or
 * keyword, listing topics, posting a new item with image references, and deleting a post by id.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;

import io.reactivex.Observable;

import java.util.List;

public interface CommunityRepository {

    /**
     * The five LIST_TYPE values are consecutive distinct ints, from 0x111111 to 0x111115.
     */
    int LIST_TYPE_LATEST = 0x111111;

    int LIST_TYPE_HOT = 0x111112;

    int LIST_TYPE_SEARCH = 0x111113;

    int LIST_TYPE_TOPICS_ALL = 0x111114;

    int LIST_TYPE_TOPICS_RECOMMEND = 0x111115;

    Observable<String> deletePostNews(long newsId);

    Observable<List<CommunityNewsItem>> loadCommunityNews(int listType, LoadMode loadMode);

    Observable<List<Topic>> loadTopics(LoadMode loadMode);

    Observable<List<CommunityNewsItem>> searchCommunityNews(String keyword, LoadMode loadMode);

    Observable<List<CommunityNewsItem>> loadCommunityTopicNews(long topicId, LoadMode loadMode);

    /**
     * topicId is a boxed Long, so the signature accepts null for it, unlike the primitive long ids
     * elsewhere here.
     */
    Observable<CommunityNewsItem> postCommunityNews(Long topicId, String title, List<String> images, String content);
}
