/*
 * Backs the personal zone. The report list, zone info, privacy setting and news reporting are
 * single ApiService2 calls, while the four collection and activity lists page through cached
 * requests. For those lists, prepareRequest looks up or creates a ClassificationRequest per filter
 * value, sets its page for the LoadMode and leaves it in currentRequest. The caller copies it into
 * a local, sends it, records the response timestamp into that request with doOnNext and maps the
 * response to its list.
 */
package com.prinolor.newsreader.data.repository;

import android.util.SparseArray;

import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.ClassificationRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.PostRequest;
import com.prinolor.newsreader.request.PrivacyRequest;
import com.prinolor.newsreader.converter2.CountedListResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MyZoneRepositoryImpl implements MyZoneRepository {
    /**
     * Filter values serve both as the classification sent to the server and as keys into
     * requestCache.
     */
    private static final int FILTER_COLLECT_NEWS = 1;
    private static final int FILTER_COLLECT_COMMUNITY = 3;
    private static final int FILTER_MY_COMMUNITY = 4;
    private static final int FILTER_MY_ACTIVITIES = 4;
    private static final int FILTER_OTHER = 5;

    private final ApiService2 apiService;

    /**
     * Holds the request last chosen by prepareRequest. The doOnNext handlers write the response
     * timestamp into the request that was chosen when the load started.
     */
    private PagedRequest currentRequest;
    /**
     * One request per filter value, kept for the repository's lifetime so the page number and
     * timestamp persist across calls.
     */
    private SparseArray<PagedRequest> requestCache;

    @Inject
    public MyZoneRepositoryImpl(ApiService2 apiService) {
        requestCache = new SparseArray<>();
        this.apiService = apiService;
    }

    @Override
    public Observable<List<ReportInfo>> loadMyReportList() {
        return apiService.getApiService().loadMyReportList();
    }

    @Override
    public Observable<MyZoneInfo> loadMyZoneInfo() {
        return apiService.getApiService().loadMyZoneInfo();
    }

    @Override
    public Observable<Boolean> setPrivacyStatus(int type) {
        // The int type is wrapped in a PrivacyRequest unchanged; no range check is made here.
        return apiService.getApiService().setDongTaiConf(new PrivacyRequest(type));
    }

    @Override
    public Observable<String> report(String title, List<String> reportItems) {
        // The title and items go into a PostRequest built by ofContent, and the server's string
        // reply is returned as is.
        return apiService.getApiService().brokeTheNews(PostRequest.ofContent(title, reportItems));
    }


    @Override
    public Observable<List<NewsItem>> loadCollectNews(LoadMode loadMode) {
        prepareRequest(loadMode, FILTER_COLLECT_NEWS);
        PagedRequest request = currentRequest;
        // The cast holds because prepareRequest only ever caches ClassificationRequest instances.
        return apiService.getApiService().getMyNewsCollections((ClassificationRequest) request)
                .doOnNext(result -> onCollectNews(request, result))
                .map(result -> result.getList());
    }

    private void onCollectNews(PagedRequest request, CountedListResponse result) throws Exception {
        request.setTimestamp(result.getTimestamp());
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCollectCommunityNews(LoadMode loadMode) {
        prepareRequest(loadMode, FILTER_COLLECT_COMMUNITY);
        PagedRequest request = currentRequest;
        return apiService.getApiService().getMyCommunityCollections((ClassificationRequest) request)
                .doOnNext(result -> onCollectCommunityNews(request, result))
                .map(result -> result.getList());
    }

    private void onCollectCommunityNews(PagedRequest request, CountedListResponse result) throws Exception {
        request.setTimestamp(result.getTimestamp());
    }

    @Override
    public Observable<List<ActivityItem>> loadMyActivities(LoadMode loadMode) {
        prepareRequest(loadMode, FILTER_MY_ACTIVITIES);
        PagedRequest request = currentRequest;
        // getMyActivities and getSclMyList accept the PagedRequest without the
        // ClassificationRequest cast that the collection calls need.
        return apiService.getApiService().getMyActivities(request)
                .doOnNext(result -> onMyActivities(request, result))
                .map(result -> result.getList());
    }

    private void onMyActivities(PagedRequest request, CountedListResponse result) throws Exception {
        request.setTimestamp(result.getTimestamp());
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadMyCommunityNews(LoadMode loadMode) {
        // Uses the FILTER_OTHER cache entry, so its page count is separate from the other three
        // lists.
        prepareRequest(loadMode, FILTER_OTHER);
        PagedRequest request = currentRequest;
        return apiService.getApiService().getSclMyList(request)
                .doOnNext(result -> onMyCommunityNews(request, result))
                .map(result -> result.getList());
    }

    private void onMyCommunityNews(PagedRequest request, CountedListResponse result) throws Exception {
        request.setTimestamp(result.getTimestamp());
    }

    /**
     * Returns nothing; its result is the side effect on currentRequest and requestCache, so
     * callers must read currentRequest right after calling it.
     */
    private void prepareRequest(LoadMode loadMode, int type) {
        currentRequest = requestCache.get(type);
        if (currentRequest == null) {
            // On first use of a filter, a new request is tagged with that filter value and cached,
            // then goes through the same page logic below as any cached one.
            currentRequest = new ClassificationRequest();
            ((ClassificationRequest)currentRequest).setClassification(type);
            requestCache.put(type, currentRequest);
        }
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // Example: FIRST_LOAD gives page 1 with timestamp 0; two LOAD_MORE calls then send
                // pages 2 and 3, each with the timestamp stored from the previous response.
                currentRequest.setPageNum(1);
                currentRequest.setTimestamp(0L);
                break;
            case LOAD_MORE:
                currentRequest.setPageNum(currentRequest.getPageNum() + 1);
                break;
        }
    }
}
