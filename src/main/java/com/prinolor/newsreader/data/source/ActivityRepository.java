/*
 * Declares one paged load of activity items that takes the last seen id and a LoadMode and emits a
 * CommonDataList of ActivityItem.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

public interface ActivityRepository {
    long INVALID_ID = -1;

    Observable<CommonDataList<ActivityItem>> loadActivities(Long lastId, LoadMode mode);
}
