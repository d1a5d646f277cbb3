/*
 * Declares paged news loads, each returning an Observable and mostly driven by a LoadMode. They
 * cover category, topic and special lists by channel or id, a channel's news list by string id,
 * short videos from an oid with a last value and filter flag, a reporter's detail, and a column's
 * news with an isFirst flag.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.WeChatNewsList;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

public interface WeChatNewsLoader {
    Observable<List<NewsItem>> loadLeaderCategoryNews(LoadMode mode, long channelId);

    Observable<WeChatNewsList> loadWeChatNews(String channelId, LoadMode mode);

    Observable<List<NewsItem>> loadMoreTopics(LoadMode mode, long channelId);

    Observable<List<NewsItem>> loadAllShortVideoNews(Long oid, Long lastValue, LoadMode mode, boolean filters);

    Observable<ReporterDetailIInfo> loadReporterDetailInfo(Long oid, LoadMode mode);

    Observable<ColumnNews> loadColumnNews(Long postId, boolean isFirst, LoadMode mode);

    Observable<List<NewsItem>> loadMoreSpecialNews(LoadMode mode, long specailId);
}
