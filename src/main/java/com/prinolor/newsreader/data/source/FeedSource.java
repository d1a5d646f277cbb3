/*
 * Declares the operations every feed source offers, each returning an RxJava Observable: paged
 * channel news for a load mode, one item's detail or page, the government service list, a video
 * read-count report and clearing the preloaded cache.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedSource {

    Observable<CommonDataList<NewsItem>> loadChannelNews(int type, LoadMode mode);

    Observable<String> addVideoReadCount(Map<String, String> map);

    Observable<NewsItem> loadNewsDetail(long id,
                                        int srcType);

    Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList();

    Observable<NewsItem> loadNewsPage(Long mid, Long postId, Integer sourceType, Long timestamp);

    Observable<Boolean> invalidPreloadCache();

}
