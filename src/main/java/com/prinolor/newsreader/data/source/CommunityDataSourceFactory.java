/*
 * Chooses an offline or a network community source on each call, and also sends a few community
 * requests straight to the API service. The three sparse arrays hold reusable paging request
 * objects and are handed to every CommunitySource it creates, so paging state outlives those
 * short-lived source instances. loadCommunityByTag keeps its own request in the news-list array
 * under a fixed key and moves its page number forward between calls, so the factory instance
 * itself carries paging state.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.PostRequest;
import com.prinolor.newsreader.request.SubjectSearchRequest;
import com.prinolor.newsreader.request.TypeListRequest;
import com.prinolor.newsreader.request.PostIdRequest;
import com.prinolor.newsreader.converter2.CommunityNewsListResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 社区列表数据源工厂<br/>
 */

@Singleton
public class CommunityDataSourceFactory {
    private final Context appContext;

    private final NewsRepository2 newsApi;
    private final ApiService2 apiService;

    /**
     * Passed by reference to every CommunitySource; loadCommunityByTag also keeps its request here
     * under key 1118483.
     */
    private SparseArray<SubjectSearchRequest> newsListCache = new SparseArray<>();
    private SparseArray<TypeListRequest> topicCache = new SparseArray<>();
    private LongSparseArray<SubjectSearchRequest> topicNewsCache = new LongSparseArray<>();


    @Inject
    public CommunityDataSourceFactory(Context context, NewsRepository2 newsApi, ApiService2 apiService) {
        // Only context and newsApi are checked; apiService is stored as given.
        if (context == null || newsApi == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.newsApi = newsApi;
        // Storing the application context rather than the caller's context keeps this singleton
        // from holding an Activity alive.
        this.appContext = context.getApplicationContext();
        this.apiService = apiService;
    }

    // Without a network connection, a first load or refresh is served from the local repository.
    public CommunityDataSource createDataSource(LoadMode loadMode) {
        // Example: with no network and LOAD_MORE, a CommunitySource is still returned, because
        // only FIRST_LOAD and REFRESH fall back to the offline source.
        return (!NetworkUtils.isNetworkAvailable(appContext) && (loadMode == LoadMode.REFRESH || loadMode == LoadMode.FIRST_LOAD)) ?
                new OfflineCommunityDataSource(newsApi) : new CommunitySource(apiService, newsApi, newsListCache, topicCache, topicNewsCache);
    }

    public Observable<String> loadCommunityTopicDetail(long topicId) {
        // Sends the topic id wrapped in a PostIdRequest to the API's deleteSclItem call and
        // returns its string result.
        return apiService.getApiService().deleteSclItem(new PostIdRequest(topicId));
    }

    public Observable<CommunityNewsItem> publishCommunityNews(Long topicId, String content, List<String> imgList, String videoUrl) {
        return apiService.getApiService().addSclItem(PostRequest.of(topicId, content, imgList, videoUrl));
    }

    public Observable<List<CommunityNewsItem>> loadCommunityByTag(String tagName, LoadMode loadMode) {
        // Reusing one request keeps the page counter between calls: FIRST_LOAD sends page 1, then
        // two LOAD_MORE calls send pages 2 and 3, even if tagName changes in between.
        SubjectSearchRequest request = newsListCache.get(1118483);
        if (request == null) {
            request = new SubjectSearchRequest();
            newsListCache.put(1118483, request);
        }
        request.setKeyWord(tagName);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                request.setPageNum(1);
                // The timestamp is reset only on a fresh load; this method does not copy a
                // timestamp back from the response.
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        // Only the response list reaches subscribers; the other response fields are dropped.
        return apiService.getApiService().getSclList(request).map(new Function<CommunityNewsListResponse, List<CommunityNewsItem>>() {
            @Override
            public List<CommunityNewsItem> apply(CommunityNewsListResponse response) throws Exception {
                return response.getList();
            }
        });
    }
}
