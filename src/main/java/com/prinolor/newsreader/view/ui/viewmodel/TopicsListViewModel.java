/*
 * Mutable holder for one date bucket of news items, filled by DataTransformer.transform.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.NewsItem;

import java.util.List;

public class TopicsListViewModel {
    private String date;
    private List<NewsItem> topicsList;

    public String getDate() {
        return date;
    }

    /**
     * Null until setTopicsList is called; DataTransformer sets it before adding the first item.
     */
    public List<NewsItem> getTopicsList() {
        return topicsList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTopicsList(List<NewsItem> topicsList) {
        this.topicsList = topicsList;
    }
}
