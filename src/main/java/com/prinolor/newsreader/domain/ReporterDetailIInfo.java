/*
 * Pairs a reporter's profile with a list of news items. Both fields stay null until set, and the
 * getters return the stored references unchanged.
 */
package com.prinolor.newsreader.domain;

import java.util.List;

public class ReporterDetailIInfo {

    private List<NewsItem> newsList;
    private ReporterInfo reporterInfo;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public ReporterInfo getReporterInfo() {
        return reporterInfo;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public void setReporterInfo(ReporterInfo reporterInfo) {
        this.reporterInfo = reporterInfo;
    }
}
