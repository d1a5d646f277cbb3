/*
 * BaseView extension with one call to display UserStatisticData.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.UserStatisticData;

public interface UserStatisticsView extends BaseView  {
    void showUserStatistics(UserStatisticData userStatisticData);
}
