/*
 * Declares paged news loads by special, topic, leader category, reporter, short-video channel and
 * column, each taking a LoadMode and returning an RxJava Observable.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MoreNewsRepository {

    Observable<List<NewsItem>> loadMoreSpecialNews(LoadMode loadMode, long specialId);

    Observable<List<NewsItem>> loadMoreTopics(LoadMode loadMode, long topicId);

    Observable<List<NewsItem>> loadLeaderCategoryNews(LoadMode loadMode, long leaderId);

    Observable<ReporterDetailIInfo> loadReporterDetailInfo(Long reporterId, LoadMode loadMode);

    /**
     * channeId and openTs are boxed Longs, so the signature accepts null for them.
     */
    Observable<List<NewsItem>> loadAllShortVideoNews(Long channeId, Long openTs, LoadMode loadMode, boolean needReadCache);

    Observable<ColumnNews> loadColumnNews(Long channeId, boolean needReadCache, LoadMode loadMode);
}
