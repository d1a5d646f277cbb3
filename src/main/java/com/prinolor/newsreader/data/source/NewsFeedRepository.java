/*
 * Acts as the app's entry point to news data. It either builds a FeedSource, which is a
 * network-backed NewsRepositoryImpl or a cache-backed NewsCacheDataSource, or it calls the
 * ApiService2 service and the NewsRepository2 store directly. Paging state is kept between calls:
 * typedRequests holds one PagedRequest per feed type and listRequests holds one SearchRequest per
 * sort order, so a load-more continues from the stored page and timestamp. createSource checks
 * network availability through NetworkUtils on each call to decide whether to read the cache.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;
import android.util.SparseArray;

import com.prinolor.newsreader.converter2.CalendarNewsWithGroupsResponse;
import com.prinolor.newsreader.converter2.CountedListResponse;
import com.prinolor.newsreader.converter2.ZanNumResponse;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.DailyNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.request.CategorySearchRequest;
import com.prinolor.newsreader.request.CollectsRequest;
import com.prinolor.newsreader.request.ChannelRequest;
import com.prinolor.newsreader.request.ContentTypeRequest;
import com.prinolor.newsreader.request.FeedTypeRequest;
import com.prinolor.newsreader.request.ItemIdRequest;
import com.prinolor.newsreader.request.MidRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.SearchRequest;
import com.prinolor.newsreader.request.StatusRecordRequest;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 后台服务层入口
 * 来源：默认网络/保存数据
 * NewsRepositoryImpl 网络数据
 * NewsCacheDataSource 缓存数据
 */
@Singleton
public class NewsFeedRepository {

    private final NewsRepository2 localStore;
    private final ApiService2 apiClient;
    /**
     * Holds paging state per feed type. createSource creates each entry on first use and reuses it
     * after that, so every network source built for one type shares a single request object.
     */
    private SparseArray<PagedRequest> typedRequests = new SparseArray<>();
    /**
     * Holds search paging state keyed by sort order. fetchChannelNews creates each entry on first
     * use.
     */
    private SparseArray<SearchRequest> listRequests = new SparseArray<>();
    private CategorySearchRequest pendingRequest;
    private ContentTypeRequest primaryCache;
    private ContentTypeRequest secondaryCache;
    /**
     * Points at the search entry picked by the latest fetchChannelNews call. A response's
     * timestamp is written to the entry that was picked when its load started.
     */
    private SearchRequest listRequest;
    private final Context context;

    /**
     * Stores the application context rather than the one passed in, so this singleton never keeps
     * a shorter-lived context. Only context and localStore are checked; a null apiClient is
     * accepted.
     */
    @Inject
    public NewsFeedRepository(Context context, NewsRepository2 localStore, ApiService2 apiClient) {
        if (context == null || localStore == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        this.context = context.getApplicationContext();
        this.localStore = localStore;
        this.apiClient = apiClient;
    }

    /**
     * Declared with throws Exception so it fits the RxJava consumer used in fetchChannelNews's
     * doOnNext. The server timestamp lands on the request that sent the search.
     */
    private void updateRequestTimestamp(SearchRequest request, CountedListResponse response) throws Exception {
        request.setTimestamp(response.getTimestamp());
    }

    /**
     * Builds a one-off network source with no shared paging request. It loads a single page for
     * the given mid and timestamp, passing null for postId and sourceType.
     */
    public Observable<NewsItem> fetchNews(Long mid, Long timestamp) {
        return new NewsRepositoryImpl(apiClient, localStore).loadNewsPage(mid, null, null, timestamp);
    }

    public Observable<String> fetchDetailUrl(long id, int srcType) {
        return apiClient.getApiService().addToCollect(ItemIdRequest.of(id, srcType));
    }

    /**
     * Returns a network source with no paging request attached, whatever the connectivity.
     */
    public FeedSource createOnlineSource() {
        return new NewsRepositoryImpl(apiClient, localStore);
    }

    /**
     * The request stored for the type is handed to each network source, so repeated calls for the
     * same type advance one shared paging state.
     */
    public FeedSource createSource(int type, LoadMode mode) {
        if (typedRequests.get(type) == null) {

            // Types at or above 1048576 get a FeedTypeRequest whose page is the type value itself.
            // The offset from 1048576 picks the type string: 1048577 gives offset 1 and "chosen".
            // Offsets above 3 leave the type string unset.
            if (type >= 1048576) {
                FeedTypeRequest typeRequest = new FeedTypeRequest();
                typeRequest.setPage(type);

                switch (type - 1048576) {
                    case 0:
                        typeRequest.setType("top");
                        break;

                    case 1:
                        typeRequest.setType("chosen");
                        break;

                    case 2:
                        typeRequest.setType("time");
                        break;

                    case 3:
                        typeRequest.setType("attention ");
                        break;


                    default:
                        break;
                }

                this.typedRequests.put(type, typeRequest);

            } else {
                // Types below 1048576 get a plain ChannelRequest with the default page and
                // timestamp.
                this.typedRequests.put(type, new ChannelRequest());
            }
        }

        // Without network, the first load or a request that never got a timestamp reads the cache
        return !NetworkUtils.isNetworkAvailable(context) && (typedRequests.get(type).getTimestamp() == 0 || mode == LoadMode.FIRST_LOAD) ?
                new NewsCacheDataSource(localStore) :
                new NewsRepositoryImpl(apiClient, localStore, typedRequests.get(type));
    }


    /**
     * Always returns a cache-backed source, whatever the connectivity.
     */
    public FeedSource createOfflineSource() {
        return new NewsCacheDataSource(localStore);
    }


    public Observable<PopWindowInfo> fetchPopupInfo() {
        return apiClient.getApiService().getPopupWindowInfo();
    }

    public Observable<List<String>> fetchTags() {
        return apiClient.getApiService().getSearchKeywords();
    }

    /**
     * Answers from the local store through checkNewsFresh, without a network call.
     */
    public Observable<Boolean> checkSubscribed(long id, int srcType) {
        return localStore.checkNewsFresh(id,srcType);
    }

    public boolean isItemSaved(ListItem item) {
        return localStore.isItemCached(item);
    }

    /**
     * Reshapes the response into a DailyNewsItem. Each post group becomes a map entry keyed by its
     * title, in server order. If two groups share a title, the entry keeps its first position but
     * holds the later group's posts.
     */
    public Observable<DailyNewsItem> fetchDailyNews(long mid) {
        return apiClient.getApiService().getAmPmPaper(new MidRequest(mid))
                .map(calendarNewsList -> {
                    DailyNewsItem dnItem = new DailyNewsItem();
                    LinkedHashMap<String, List<NewsItem>> collection = new LinkedHashMap<>(4);
                    for (int i = 0; i < calendarNewsList.getPostGroups().size(); i++) {
                        CalendarNewsWithGroupsResponse.SectionPosts calendarNews = calendarNewsList.getPostGroups().get(i);
                        collection.put(calendarNews.getTitle(), calendarNews.getPosts());
                    }

                    dnItem.setLink(calendarNewsList.getDetailUrl());
                    dnItem.setMapData(collection);
                    // The date is joined as year-month, day and weekday, separated by commas.
                    dnItem.setDate(calendarNewsList.getDate().getYearMonth() + "," + calendarNewsList.getDate().getDay()
                            + "," + calendarNewsList.getDate().getWeekday());
                    return dnItem;
                });
    }

    /**
     * concat subscribes to the network page only after the cache page completes without emitting.
     * firstElement keeps the first item and disposes the rest. If both are empty, the result
     * completes with nothing. An error from the cache ends the stream without trying the network.
     */
    public Observable<NewsItem> fetchFirstAvailable(Long mid, Long postId, Integer sourceType) {
        NewsCacheDataSource cache = new NewsCacheDataSource(localStore);
        NewsRepositoryImpl newRequest = new NewsRepositoryImpl(apiClient, localStore);

        return Observable.concat(cache.loadNewsPage(mid, postId, sourceType, null),
                newRequest.loadNewsPage(mid, postId, sourceType, null)).firstElement().toObservable();
    }

    public Observable<List<NewsItem>> fetchChannelNews(String searchText, int sortBy,
                                                       List<Channel> channels, LoadMode mode) {

        // One SearchRequest is kept per sortBy value. Keyword and channels are overwritten on
        // every call, so only the paging fields carry over.
        if (listRequests.get(sortBy) == null) {
            listRequest = new SearchRequest();
            listRequests.put(sortBy, listRequest);

        }
        listRequest = listRequests.get(sortBy);
        // Sort 0 sends "time" and 1 sends "relevance". Any other sortBy leaves the request's sort
        // as it was.
        switch (sortBy) {
            case 0:
                listRequest.setSort("time");
                break;
            case 1:
                listRequest.setSort("relevance");
            default:
                break;
        }

        listRequest.setKeyword(searchText);
        listRequest.setChannels(channels);

        // REFRESH falls through to FIRST_LOAD, so both reset to page 1 and timestamp 0. LOAD_MORE
        // raises the page, for example from 2 to 3, and keeps the last timestamp.
        switch (mode) {
            case REFRESH:

            case FIRST_LOAD:
                this.listRequest.setPageNum(1);
                this.listRequest.setTimestamp(0L);
                break;

            case LOAD_MORE:
                this.listRequest.setPageNum(this.listRequest.getPageNum() + 1);
                break;
        }

        SearchRequest request = this.listRequest;
        // The page and timestamp changes above happen when this method is called, not when the
        // Observable is subscribed. A load-more that is never subscribed or that fails still
        // advances the page.
        return apiClient.getApiService().searchPosts(request)
                .doOnNext(response -> updateRequestTimestamp(request, response))
                .map(CountedListResponse::getList);
    }

    /**
     * Sends a status record carrying the given number and maps the reply through
     * ZanNumResponse::getZanNum.
     */
    public Observable<String> fetchShareLink(long id, int srcType, int number) {
        return apiClient.getApiService().zan(StatusRecordRequest.ofSource(id, srcType, number))
                .map(ZanNumResponse::getZanNum);
    }

    /**
     * Updates the local view count right away, at call time. The returned Observable emits one
     * empty string on each subscription.
     */
    public Observable<String> markViewed(long id, int srcType) {
        localStore.updateNewsCount(id, srcType);
        return Observable.create(e -> e.onNext(""));
    }

    /**
     * true sends addToCollect and false sends cancelSubs. Both send the same id and source type
     * pair.
     */
    public Observable<String> toggleFavorite(boolean favorite, long id, int srcType) {
        if (favorite) {
            return apiClient.getApiService().addToCollect(ItemIdRequest.of(id, srcType));
        }

        return apiClient.getApiService().cancelSubs(ItemIdRequest.of(id, srcType));
    }

    /**
     * Wraps the whole list in one CollectsRequest and posts it to deleteMyCollect in a single
     * call.
     */
    public Observable<String> reportReadItems(List<ListItem> itemList) {
        return apiClient.getApiService().deleteMyCollect(CollectsRequest.create(itemList));
    }

}
