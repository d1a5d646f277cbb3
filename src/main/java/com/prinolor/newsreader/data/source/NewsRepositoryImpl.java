/*
 * Implements FeedSource over ApiService2 and writes fetched news items, channel lists and
 * government service lists into NewsRepository2 inside doOnNext, so the cache is written before
 * subscribers see the data. Channel paging lives in one PagedRequest per instance. loadChannelNews
 * resets or advances it, the save step reads its page and timestamp, and the map step then stores
 * the response timestamp for the next page. loadChannelNews and saveNewsList both cast that
 * request to ChannelRequest.
 */
package com.prinolor.newsreader.data.source;

import android.text.TextUtils;

import com.prinolor.newsreader.converter2.CalendarNewsResponse;
import com.prinolor.newsreader.converter2.GovernmentServiceResponse;
import com.prinolor.newsreader.converter2.HomePageResponse;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.request.ChannelRequest;
import com.prinolor.newsreader.request.CommentRequest;
import com.prinolor.newsreader.request.IdSourceTypeRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NewsRepositoryImpl implements FeedSource {
    private final ApiService2 apiService;
    private final NewsRepository2 cacheStore;
    /**
     * The savers are consumers kept as fields, so each stream reuses one instance. An exception
     * thrown while caching ends the stream with that error.
     */
    private final Consumer<NewsItem> saveItemAction = this::saveNewsItem;
    private final Consumer<HomePageResponse> saveListAction = this::saveNewsList;
    private final Consumer<GovernmentServiceResponse> saveGovAction = this::saveGovServiceList;
    /**
     * Every loadChannelNews call on this instance uses this request, whatever the channel, so page
     * and timestamp carry over between channels until a FIRST_LOAD or REFRESH.
     */
    private PagedRequest requestParams;

    NewsRepositoryImpl(ApiService2 apiService, NewsRepository2 localSource, PagedRequest request) {
        cacheStore = localSource;
        this.apiService = apiService;
        this.requestParams = request;
    }

    @Override
    public Observable<NewsItem> loadNewsPage(Long itemId, Long nid, Integer mType, Long timestamp) {
        return apiService.getApiService()
                .getPreLoad(CommentRequest.of(itemId, nid, mType, timestamp))
                .doOnNext(saveItemAction);
    }

    private void saveNewsItem(NewsItem newsItem) throws Exception {
        cacheStore.cacheNewsItem(newsItem);
    }

    // Only the first page is cached, with the am/pm, concentrated and roll blocks merged into the list
    private void saveNewsList(HomePageResponse newsList) throws Exception {
        ChannelRequest request = (ChannelRequest) requestParams;
        // This step runs before the map that stores the response timestamp, so on FIRST_LOAD and
        // REFRESH the cache entry is keyed with timestamp 0.
        if (newsList == null || !request.getPageNum().equals(1)) {
            return;
        }
        Logger.d("save list : " + request.getChannelId() + " data");
        if (newsList.getList() != null && newsList.getAmPmLists() != null && newsList.getAmPmLists().getPosts() != null) {
            // The am/pm block goes at index 3 when there are at least four items, before the last
            // item otherwise, and at 0 when the list is empty. For example, with two items it
            // lands at index 1.
            if (newsList.getList().size() >= 4) {
                newsList.getList().add(3, toNewsItem(newsList.getAmPmLists()));
            } else {
                newsList.getList().add(newsList.getList().size() - 1 >= 0 ? newsList.getList().size() - 1 : 0, toNewsItem(newsList.getAmPmLists()));
            }
        }
        if (newsList.getList() != null && newsList.getConcentrated() != null && newsList.getConcentrated().size() > 0) {
            // The count includes the am/pm insert. Four original items therefore become five and
            // the concentrated block lands at index 4; shorter lists again put it before the last
            // item.
            if (newsList.getList().size() >= 5) {
                newsList.getList().add(4, buildGroupItem(newsList.getConcentrated()));
            } else {
                newsList.getList().add(newsList.getList().size() - 1 >= 0 ? newsList.getList().size() - 1 : 0, buildGroupItem(newsList.getConcentrated()));
            }
        }
        if (newsList.getList() != null && newsList.getRoll() != null) {
            NewsItem rollItem = new NewsItem();
            List<String> listCovers = new ArrayList<>();
            listCovers.add(newsList.getRoll().getIcon());
            rollItem.setCovers(listCovers);
            rollItem.setShowType(201);
            rollItem.setNewsSubList(newsList.getRoll().getPosts());
            // The roll block is inserted last, at index 0, so it heads the cached list and shifts
            // the other two blocks down by one.
            newsList.getList().add(0, rollItem);
        }
        // The cached JSON is the whole response with the blocks merged in, keyed by channel id and
        // the request's timestamp.
        cacheStore.cacheNewsDetail(request.getChannelId(), request.getTimestamp(), GsonProvider.getGson().toJson(newsList));
    }

    private NewsItem buildGroupItem(List<NewsItem> newsList) {
        NewsItem newsItem = new NewsItem();
        newsItem.setNewsSubList(newsList);
        newsItem.setShowType(204);
        return newsItem;
    }

    private NewsItem toNewsItem(CalendarNewsResponse calendarNewsResponse) {
        NewsItem newsItem = new NewsItem();
        newsItem.setSourceType(17);
        newsItem.setItemId(calendarNewsResponse.getMid());
        newsItem.setLink(calendarNewsResponse.getDetailUrl());
        // Year-month, day and weekday are joined with commas and no spaces.
        newsItem.setReleaseDate(calendarNewsResponse.getDate().getYearMonth() + "," + calendarNewsResponse.getDate().getDay() + "," + calendarNewsResponse.getDate().getWeekday());
        // TextUtils.equals returns false when the type is null, so anything other than exactly
        // "am", null included, gets 203.
        newsItem.setShowType(TextUtils.equals(calendarNewsResponse.getType(), "am") ? 202 : 203);
        newsItem.setNewsSubList(calendarNewsResponse.getPosts());
        return newsItem;
    }

    private void saveGovServiceList(GovernmentServiceResponse newsList) throws Exception {
        // The key 4371 and timestamp 0 are the same every time, whatever the response holds.
        cacheStore.cacheNewsDetail(4371L, 0L, GsonProvider.getGson().toJson(newsList));
    }

    /**
     * Leaves requestParams null, so instances built here can serve every method except
     * loadChannelNews, which needs a ChannelRequest.
     */
    NewsRepositoryImpl(ApiService2 apiService, NewsRepository2 localSource) {
        cacheStore = localSource;
        this.apiService = apiService;
    }

    @Override
    public Observable<String> addVideoReadCount(Map<String, String> params) {
        return apiService.getApiService().addVideoReadCount(params);
    }

    @Override
    public Observable<CommonDataList<NewsItem>> loadChannelNews(int channel, LoadMode mode) {
        ChannelRequest request = (ChannelRequest) requestParams;
        request.setChannelId((long) channel);
        // FIRST_LOAD and REFRESH go back to page 1 with timestamp 0. LOAD_MORE adds one and falls
        // into default, and other modes resend the request unchanged.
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
        // Channel -11 uses getIctListData and every other channel uses getIcListData; both cache
        // page 1 and map the response the same way.
        if (channel == -11) {
            return apiService.getApiService().getIctListData(request).doOnNext(saveListAction).map(newsList -> {
                // Storing the response timestamp here lets the next LOAD_MORE send it. For
                // example, FIRST_LOAD sends page 1 with 0; a reply stamped T then makes LOAD_MORE
                // send page 2 with T.
                request.setTimestamp(newsList.getTimestamp());
                CommonDataList commonDataList = new CommonDataList();
                commonDataList.setHeaderList(newsList.getHeader());
                commonDataList.setNormalList(newsList.getList());
                return commonDataList;
            });
        } else {
            return apiService.getApiService().getIcListData(request).doOnNext(saveListAction).map(newsList -> {
                request.setTimestamp(newsList.getTimestamp());
                CommonDataList commonDataList = new CommonDataList();
                commonDataList.setHeaderList(newsList.getHeader());
                commonDataList.setNormalList(newsList.getList());
                return commonDataList;
            });
        }

    }

    @Override
    public Observable<Boolean> invalidPreloadCache() {
        return null;
    }


    @Override
    public Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList() {
        // Caches the whole response under the fixed key before reducing it to header and normal
        // lists.
        return apiService.getApiService().getAskPoliticsData().doOnNext(saveGovAction).map(newsList -> {
            CommonDataList commonDataList = new CommonDataList();
            commonDataList.setHeaderList(newsList.getHeader());
            commonDataList.setNormalList(newsList.getList());
            return commonDataList;
        });
    }

    @Override
    public Observable<NewsItem> loadNewsDetail(long itemId, int type) {
        return apiService.getApiService().getNewsDetails(IdSourceTypeRequest.of(itemId, type));
    }
}
