/*
 * Loads community news by subject, news inside a topic, and topic lists from ApiService2. Each
 * call mutates a per-key paged request and sends it. Subject news and both topic lists are written
 * to NewsRepository2 as JSON during the stream, before the response is cut down to its list. News
 * inside a topic is not cached.
 */
package com.prinolor.newsreader.data.source;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.prinolor.newsreader.converter2.CommunityNewsListResponse;
import com.prinolor.newsreader.converter2.TopicListResponse;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.request.SubjectSearchRequest;
import com.prinolor.newsreader.request.TypeListRequest;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pages through community news and topics. Paging state lives in the arrays handed in, one
 * request per key, so it lasts as long as those arrays and is shared by every instance built with
 * them.
 */
class CommunitySource implements CommunityDataSource {
    private final NewsRepository2 cacheStore;
    private final ApiService2 apiService;
    /**
     * Keyed by subject. Each request also carries that subject as its classify value, which
     * saveCommunityNews reads back as the cache key.
     */
    private SparseArray<SubjectSearchRequest> communityRequests;
    /**
     * Holds at most the two requests loadTopics creates, under its list and home keys.
     */
    private SparseArray<TypeListRequest> topicRequests;
    private LongSparseArray<SubjectSearchRequest> topicNewsRequests;

    CommunitySource(ApiService2 apiService, NewsRepository2 localSource,
        SparseArray<SubjectSearchRequest> communityRequests, SparseArray<TypeListRequest> topicRequests,
        LongSparseArray<SubjectSearchRequest> topicNewsRequests) {
        cacheStore = localSource;
        this.apiService = apiService;
        this.communityRequests = communityRequests;
        this.topicRequests = topicRequests;
        this.topicNewsRequests = topicNewsRequests;
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityNews(int subject, LoadMode mode) {
        SubjectSearchRequest request = communityRequests.get(subject);
        if (request == null) {
            request = new SubjectSearchRequest();
            request.setClassify(subject);
            communityRequests.put(subject, request);
        }
        // FIRST_LOAD and REFRESH restart at page 1 with timestamp 0. LOAD_MORE adds one and falls
        // into default, and any other mode resends the request unchanged. For example, FIRST_LOAD
        // followed by two LOAD_MOREs sends pages 1, 2 and 3.
        switch (mode) {
            case FIRST_LOAD:
            case REFRESH:
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                // The counter moves when this method is called, before any response arrives, and
                // the timestamp stays as it was.
                request.setPageNum(request.getPageNum() + 1);
            default:
                break;
        }
        // Saving runs in doOnNext, so the full response, timestamp included, reaches the cache
        // before map keeps only its list.
        return apiService.getApiService()
            .getSclList(request)
            .doOnNext(result -> saveCommunityNews(subject, result))
            .map(CommunityNewsListResponse::getList);
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityTopicNews(long topicId, LoadMode mode) {
        // Topic requests have their own array, keyed by the whole topicId, so a topic never takes
        // over a subject's request.
        SubjectSearchRequest request = topicNewsRequests.get(topicId);
        if (request == null) {
            request = new SubjectSearchRequest();
            request.setSubjectId(topicId);
            topicNewsRequests.put(topicId, request);
        }
        switch (mode) {
            case FIRST_LOAD:
            case REFRESH:
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
            default:
                break;
        }
        // Unlike loadCommunityNews, the response is not cached here; only its list is emitted.
        return apiService.getApiService().getSclList(request).map(CommunityNewsListResponse::getList);
    }

    // 1118484 and 1118485 are the request and cache keys of the topic list and of the home topics
    @Override
    public Observable<List<Topic>> loadTopics(LoadMode mode) {
        // A null mode selects the home topics, which always ask for page 1 and never page. Any
        // non-null mode pages the full list.
        if (mode != null) {
            TypeListRequest request = topicRequests.get(1118484);
            if (request == null) {
                request = new TypeListRequest("list");
                topicRequests.put(1118484, request);
            }
            // The type is written again on every call, even when the request is reused.
            request.setType("list");
            switch (mode) {
                case FIRST_LOAD:
                case REFRESH:
                    request.setPageNum(1);
                    request.setTimestamp(0L);
                    break;
                case LOAD_MORE:
                    request.setPageNum(request.getPageNum() + 1);
                default:
                    break;
            }
            return apiService.getApiService()
                .getSclSubjectList(request)
                .doOnNext(t -> saveListTopics(1118484, t))
                .map(TopicListResponse::getList);
        } else {
            TypeListRequest request = topicRequests.get(1118485);
            if (request == null) {
                request = new TypeListRequest("home");
                topicRequests.put(1118485, request);
            }
            request.setType("home");
            // Page is forced to 1 on every call, and the timestamp is never touched in this
            // branch.
            request.setPageNum(1);
            return apiService.getApiService()
                .getSclSubjectList(request)
                .doOnNext(t -> saveHomeTopics(1118485, t))
                .map(TopicListResponse::getList);
        }
    }

    private void saveCommunityNews(int subject, CommunityNewsListResponse newsList) throws Exception {
        // The request is read back from the array rather than captured, so it is whichever request
        // this subject holds when the response arrives.
        SubjectSearchRequest request = communityRequests.get(subject);
        // Nothing is written when the response or its list is null. The cache key is the subject
        // stored as classify, paired with the response timestamp.
        if (newsList != null && newsList.getList() != null) {
            cacheStore.cacheNewsDetail(request.getClassify(), newsList.getTimestamp(),
                GsonProvider.getGson().toJson(newsList.getList(), new TypeToken<List<CommunityNewsItem>>() {
                }.getType()));
        }
    }

    /**
     * Writes the topic list as JSON under the given key with timestamp 0; saveListTopics does the
     * same for the list key.
     */
    private void saveHomeTopics(int cacheKey, TopicListResponse topics) throws Exception {
        cacheStore.cacheNewsDetail(cacheKey, 0L, GsonProvider.getGson().toJson(topics.getList(), new TypeToken<List<Topic>>() {
        }.getType()));
    }

    private void saveListTopics(int cacheKey, TopicListResponse topics) throws Exception {
        cacheStore.cacheNewsDetail(cacheKey, 0L, GsonProvider.getGson().toJson(topics.getList(), new TypeToken<List<Topic>>() {
        }.getType()));
    }
}
