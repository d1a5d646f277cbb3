/*
 * Loads paged news lists from the network API, keeping one reusable request object per list kind
 * in a caller-supplied SparseArray keyed by the KEY_ constants. FIRST_LOAD or REFRESH creates the
 * request if it is missing and resets it to page 1 with timestamp 0; LOAD_MORE raises the page of
 * the cached request, so it must follow a fresh load of the same kind. For short-video, column,
 * special-news, topic and reporter lists the server timestamp from each response is written back
 * into the cached request, so the next page sends it. The WeChat list is not paged and sends a new
 * request every time.
 */
package com.prinolor.newsreader.data.source;

import android.util.SparseArray;

import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.ReporterInfo;
import com.prinolor.newsreader.domain.WeChatNewsList;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.data.exception.ApiException2;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.ChannelCidFilterRequest;
import com.prinolor.newsreader.request.ChannelCidRequest2;
import com.prinolor.newsreader.request.ColumnTagRequest;
import com.prinolor.newsreader.request.IdPagedRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.PostIdRequest2;
import com.prinolor.newsreader.request.MidChannelRequest;
import com.prinolor.newsreader.request.SourceRequest;
import com.prinolor.newsreader.converter2.CountedListResponse;
import com.prinolor.newsreader.converter2.HomePageResponse;
import com.prinolor.newsreader.converter2.NewsListResponse;
import com.prinolor.newsreader.converter2.UserProfileResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

class NewsDataSourceImpl implements WeChatNewsLoader {
    /**
     * Keys into requestCache; each names one list's paging state and fixes the request subtype
     * stored under it, which the casts below rely on.
     */
    private static final int KEY_TOPICS = 1;
    private static final int KEY_SPECIAL_NEWS = 2;
    private static final int KEY_COLUMN_NEWS = 3;
    private static final int KEY_ARTICLE = 4;
    private static final int KEY_SHORT_VIDEO = 5;
    private static final int KEY_SHORT_VIDEO_FOLLOW = 6;
    private static final int KEY_SHORT_VIDEO_LOCAL = 7;
    private static final int KEY_COLUMN_DETAIL = 8;
    private static final int KEY_REPORTER_DETAIL = 9;
    private static final int KEY_LEADER_CATEGORY = 10;

    private final NewsRepository2 newsApi;
    private final ApiService2 apiService;
    /**
     * Supplied by the caller and changed in place, so paging state outlives this instance and is
     * seen by every holder of the same array.
     */
    private SparseArray<PagedRequest> requestCache;

    NewsDataSourceImpl(ApiService2 apiService, NewsRepository2 newsApi, SparseArray<PagedRequest> requestCache) {
        this.newsApi = newsApi;
        this.apiService = apiService;
        this.requestCache = requestCache;
    }

    @Override
    public Observable<WeChatNewsList> loadWeChatNews(String channelCode, LoadMode loadMode) {
        // loadMode is not used; each call sends a new SourceRequest built from the channel code.
        return apiService.getApiService().getWeChatList(SourceRequest.create(channelCode));
    }

    @Override
    public Observable<List<NewsItem>> loadAllShortVideoNews(Long channelId, Long mid, LoadMode loadMode, boolean loadMoreFollow) {
        // Three cache slots hold separate short-video paging states: one per creator (mid), one
        // for the plain channel list and one for the follow-up list.
        MidChannelRequest request;
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // On a fresh load a non-null mid takes priority over loadMoreFollow and uses the
                // KEY_SHORT_VIDEO_LOCAL request, so the plain channel list's page is left
                // untouched.
                if (mid != null) {
                    if (requestCache.get(KEY_SHORT_VIDEO_LOCAL) == null) {
                        requestCache.put(KEY_SHORT_VIDEO_LOCAL, new MidChannelRequest());
                    }
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO_LOCAL);
                    request.setMid(mid);
                    request.setChannelId(channelId);
                    request.setTimestamp(0L);
                    request.setPageNum(1);
                } else if (loadMoreFollow) {
                    // the follow-up list continues from the normal list's paging state
                    MidChannelRequest normal = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO);
                    if (requestCache.get(KEY_SHORT_VIDEO_FOLLOW) == null) {
                        MidChannelRequest follow = new MidChannelRequest();
                        requestCache.put(KEY_SHORT_VIDEO_FOLLOW, follow);
                    }
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO_FOLLOW);
                    // Example: a plain list at page 3 with timestamp T gives a follow request at
                    // page 4 with timestamp T; if no plain request exists yet, the follow request
                    // keeps its previous state.
                    if (normal != null) {
                        request.setChannelId(normal.getChannelId());
                        request.setTimestamp(normal.getTimestamp());
                        request.setPageNum(normal.getPageNum() + 1);
                    }
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO_FOLLOW);
                } else {
                    if (requestCache.get(KEY_SHORT_VIDEO) == null) {
                        requestCache.put(KEY_SHORT_VIDEO, new MidChannelRequest());
                    }
                    // Plain channel list: reset to page 1, timestamp 0 for the given channel.
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO);
                    request.setChannelId(channelId);
                    request.setTimestamp(0L);
                    request.setPageNum(1);
                }
                break;
            case LOAD_MORE:
                // On LOAD_MORE loadMoreFollow is tested before mid, the reverse of the fresh-load
                // order, so the follow list wins when both are set; the chosen request must
                // already exist from an earlier fresh load.
                if (loadMoreFollow) {
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO_FOLLOW);
                } else if (mid != null) {
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO_LOCAL);
                } else {
                    request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO);
                }
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                request = (MidChannelRequest) requestCache.get(KEY_SHORT_VIDEO);
                break;
        }
        // Captured so the map callback stores the response timestamp into the same cached object
        // that the next page will reuse.
        final MidChannelRequest finalRequest = request;
        return apiService.getApiService().getMoreSmlVideos(request).map(new Function<CountedListResponse<NewsItem>, List<NewsItem>>() {
            @Override
            public List<NewsItem> apply(CountedListResponse<NewsItem> response) throws Exception {
                // The page number moves before the request is sent, but the timestamp changes only
                // when a response is mapped, so a failed call leaves the page raised with the old
                // timestamp.
                finalRequest.setTimestamp(response.getTimestamp());
                return response.getList();
            }
        });
    }

    @Override
    public Observable<ColumnNews> loadColumnNews(Long columnId, boolean isTagId, LoadMode loadMode) {
        PagedRequest request = null;
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // isTagId picks both the cache slot and the endpoint: tag ids use ColumnTagRequest
                // under KEY_COLUMN_NEWS with getColumnTagNews, column ids use ChannelCidRequest2
                // under KEY_COLUMN_DETAIL with getMoreRollList.
                if (isTagId) {
                    if (requestCache.get(KEY_COLUMN_NEWS) == null) {
                        requestCache.put(KEY_COLUMN_NEWS, new ColumnTagRequest());
                    }
                    request = requestCache.get(KEY_COLUMN_NEWS);
                    ((ColumnTagRequest) request).setColumnTagId(columnId);
                } else {
                    if (requestCache.get(KEY_COLUMN_DETAIL) == null) {
                        requestCache.put(KEY_COLUMN_DETAIL, new ChannelCidRequest2());
                    }
                    request = requestCache.get(KEY_COLUMN_DETAIL);
                    ((ChannelCidRequest2) request).setChannelId(columnId);
                }
                // One reset for both branches, done through the PagedRequest base type.
                request.setTimestamp(0L);
                request.setPageNum(1);
                break;
            case LOAD_MORE:
                if (isTagId) {
                    request = requestCache.get(KEY_COLUMN_NEWS);
                } else {
                    request = requestCache.get(KEY_COLUMN_DETAIL);
                }
                // LOAD_MORE keeps the column or tag id from the last fresh load; the columnId
                // argument is not read here.
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                break;
        }
        // The same flag as above picks the endpoint, so the cast matches the request type stored
        // in that slot.
        if (isTagId) {
            return apiService.getApiService().getColumnTagNews((ColumnTagRequest) request).map(new Function<HomePageResponse, ColumnNews>() {
                @Override
                public ColumnNews apply(HomePageResponse response) throws Exception {
                    // This path keeps the server's column info; the column-id path below builds a
                    // ColumnInfo holding only the top image.
                    return buildColumnNews(response);
                }
            });
        } else {
            return apiService.getApiService().getMoreRollList((ChannelCidRequest2) request).map(new Function<HomePageResponse, ColumnNews>() {
                @Override
                public ColumnNews apply(HomePageResponse response) throws Exception {
                    return buildColumnNewsWithBg(response);
                }
            });
        }
    }

    @Override
    public Observable<List<NewsItem>> loadLeaderCategoryNews(LoadMode mode, long channelId) {
        PostIdRequest2 request = null;
        switch (mode) {
            case FIRST_LOAD:
            case REFRESH:
                if (requestCache.get(KEY_LEADER_CATEGORY) == null) {
                    requestCache.put(KEY_LEADER_CATEGORY, new PostIdRequest2());
                }
                request = (PostIdRequest2) requestCache.get(KEY_LEADER_CATEGORY);
                request.setTimestamp(0L);
                request.setPageNum(1);
                // channelId is stored as the post id of this request.
                request.setPostId(channelId);
                break;
            case LOAD_MORE:
                request = (PostIdRequest2) requestCache.get(KEY_LEADER_CATEGORY);
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                break;
        }
        // No timestamp is written back here, so every page of this list is sent with the timestamp
        // 0 set by the last fresh load.
        return apiService.getApiService().getSpecPostList(request).map(new Function<CountedListResponse<NewsItem>, List<NewsItem>>() {
            @Override
            public List<NewsItem> apply(CountedListResponse<NewsItem> response) throws Exception {
                return response.getList();
            }
        });
    }

    @Override
    public Observable<List<NewsItem>> loadMoreSpecialNews(LoadMode mode, long channelId) {
        ChannelCidFilterRequest request = null;
        switch (mode) {
            case FIRST_LOAD:
            case REFRESH:
                if (requestCache.get(KEY_SPECIAL_NEWS) == null) {
                    requestCache.put(KEY_SPECIAL_NEWS, new ChannelCidFilterRequest());
                }
                request = (ChannelCidFilterRequest) requestCache.get(KEY_SPECIAL_NEWS);
                // A channelId below 0 keeps the channel already held by the cached request; for
                // example a refresh with -1 reloads the channel of the previous call, or none for
                // a new request.
                if (channelId > -1) {
                    request.setChannelId(channelId);
                }
                request.setTimestamp(0L);
                request.setPageNum(1);
                break;
            case LOAD_MORE:
                request = (ChannelCidFilterRequest) requestCache.get(KEY_SPECIAL_NEWS);
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                break;
        }
        // doOnNext stores the response timestamp before map drops everything but the list.
        return apiService.getApiService().getMoreSpecList(request).doOnNext(specialNewsCallback).map(new Function<NewsListResponse, List<NewsItem>>() {
            @Override
            public List<NewsItem> apply(NewsListResponse response) throws Exception {
                return response.getList();
            }
        });
    }

    @Override
    public Observable<List<NewsItem>> loadMoreTopics(LoadMode loadMode, long channelId) {
        ChannelCidFilterRequest request = null;
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (requestCache.get(KEY_TOPICS) == null) {
                    requestCache.put(KEY_TOPICS, new ChannelCidFilterRequest());
                }
                request = (ChannelCidFilterRequest) requestCache.get(KEY_TOPICS);
                request.setTimestamp(0L);
                request.setPageNum(1);
                // The channel is set only on fresh loads; LOAD_MORE keeps the one from the last
                // FIRST_LOAD or REFRESH.
                request.setChannelId(channelId);
                break;
            case LOAD_MORE:
                request = (ChannelCidFilterRequest) requestCache.get(KEY_TOPICS);
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                break;
        }
        // Same pattern as special news: the topics callback saves the timestamp, then only the
        // list is passed on.
        return apiService.getApiService().getMoreTopicList(request).doOnNext(topicsCallback).map(new Function<NewsListResponse, List<NewsItem>>() {
            @Override
            public List<NewsItem> apply(NewsListResponse response) throws Exception {
                return response.getList();
            }
        });
    }

    @Override
    public Observable<ReporterDetailIInfo> loadReporterDetailInfo(Long reporterId, LoadMode loadMode) {
        IdPagedRequest request = null;
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (requestCache.get(KEY_REPORTER_DETAIL) == null) {
                    requestCache.put(KEY_REPORTER_DETAIL, new IdPagedRequest());
                }
                request = (IdPagedRequest) requestCache.get(KEY_REPORTER_DETAIL);
                request.setTimestamp(0L);
                request.setPageNum(1);
                // The reporter id is set only on fresh loads; LOAD_MORE pages through the reporter
                // of the last fresh load.
                request.setId(reporterId);
                break;
            case LOAD_MORE:
                request = (IdPagedRequest) requestCache.get(KEY_REPORTER_DETAIL);
                request.setPageNum(request.getPageNum() + 1);
                break;
            default:
                request = (IdPagedRequest) requestCache.get(KEY_REPORTER_DETAIL);
                break;
        }

        final IdPagedRequest finalRequest = request;
        return apiService.getApiService().getReporterPostsList(request).map(new Function<UserProfileResponse, ReporterDetailIInfo>() {
            @Override
            public ReporterDetailIInfo apply(UserProfileResponse response) throws Exception {
                // The reporter header is filled only when the response carries a nickname;
                // otherwise reporterInfo stays unset.
                ReporterDetailIInfo reporterDetailInfo = new ReporterDetailIInfo();
                if (response.getNickName() != null) {
                    ReporterInfo info = new ReporterInfo();
                    info.setName(response.getNickName());
                    info.setAvatar(response.getAvatar());
                    info.setShareLink(response.getWebUrl());
                    info.setTitle(response.getDescription());
                    info.setPostCount(response.getPostCount());
                    reporterDetailInfo.setReporterInfo(info);
                }

                finalRequest.setTimestamp(response.getTimestamp());
                // An empty or missing list fails with ApiException2(2000, "no data") only on
                // LOAD_MORE; on a fresh load the result is returned with no news list set.
                if (response.getList() == null || response.getList().isEmpty()) {
                    if (loadMode == LoadMode.LOAD_MORE) {
                        throw new ApiException2(2000, "no data");
                    }
                } else {
                    reporterDetailInfo.setNewsList(response.getList());
                }
                return reporterDetailInfo;
            }
        });
    }

    /**
     * Called from the map callback; relies on the KEY_COLUMN_NEWS slot filled by the fresh load
     * that came before it.
     */
    private ColumnNews buildColumnNews(HomePageResponse response) throws Exception {
        requestCache.get(KEY_COLUMN_NEWS).setTimestamp(response.getTimestamp());
        ColumnNews news = new ColumnNews();
        news.setColumnInfo(response.getColumnInfo());
        news.setNewsList(response.getList());
        return news;
    }

    /**
     * Uses the response's top image as the only ColumnInfo field and saves the timestamp in the
     * KEY_COLUMN_DETAIL slot.
     */
    private ColumnNews buildColumnNewsWithBg(HomePageResponse response) throws Exception {
        requestCache.get(KEY_COLUMN_DETAIL).setTimestamp(response.getTimestamp());
        ColumnNews news = new ColumnNews();
        ColumnInfo info = new ColumnInfo();
        info.setBgImg(response.getTopImage());
        news.setColumnInfo(info);
        news.setNewsList(response.getList());
        return news;
    }

    /**
     * Keeps the KEY_SPECIAL_NEWS timestamp in step with the latest response; the slot must have
     * been filled by a fresh load.
     */
    private void onSpecialNewsResult(NewsListResponse response) throws Exception {
        if (response != null) {
            requestCache.get(KEY_SPECIAL_NEWS).setTimestamp(response.getTimestamp());
        }
    }

    private void onTopicsResult(NewsListResponse response) throws Exception {
        if (response != null) {
            requestCache.get(KEY_TOPICS).setTimestamp(response.getTimestamp());
        }
    }

    /**
     * Held in fields so every call reuses one Consumer instance instead of creating a new one per
     * request.
     */
    private final Consumer<NewsListResponse> specialNewsCallback = new Consumer<NewsListResponse>() {
        @Override
        public void accept(NewsListResponse newsListResponse) throws Exception {
            onSpecialNewsResult(newsListResponse);
        }
    };

    private final Consumer<NewsListResponse> topicsCallback = new Consumer<NewsListResponse>() {
        @Override
        public void accept(NewsListResponse newsListResponse) throws Exception {
            onTopicsResult(newsListResponse);
        }
    };
}
