/*
 * Declares the user's own-space operations as RxJava Observables: profile summary, saved and own
 * posts, activities, report list, privacy setting, and a report with images.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReportInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MyZoneRepository {

    /**
     * The three PRIVACY values are distinct single bits, so OR-ing any of them never collides; for
     * example, PRIVACY_LIKE_ON | PRIVACY_SHARE_ON is 0x05.
     */
    int PRIVACY_LIKE_ON = 0x01;

    int PRIVACY_COMMENT_ON = 0x02;

    int PRIVACY_SHARE_ON = 0x04;

    Observable<MyZoneInfo> loadMyZoneInfo();

    Observable<List<NewsItem>> loadCollectNews(LoadMode loadMode);

    Observable<List<CommunityNewsItem>> loadCollectCommunityNews(LoadMode loadMode);

    Observable<List<CommunityNewsItem>> loadMyCommunityNews(LoadMode loadMode);

    Observable<Boolean> setPrivacyStatus(int privacyStatus);

    Observable<String> report(String description, List<String> images);

    Observable<List<ActivityItem>> loadMyActivities(LoadMode loadMode);

    Observable<List<ReportInfo>> loadMyReportList();
}
