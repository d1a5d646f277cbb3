/*
 * Entity linking a primitive key to a newsId and a text listKey. LocalDataStore loads it by key
 * and saves it with insertOrReplace, so a save with an existing key overwrites that row.
 */
package com.prinolor.newsreader.localdb.entity;

public class NewsListBean {
    private long id;
    private long newsId;
    private String listKey;

    public NewsListBean(long id, long newsId, String listKey) {
        this.id = id;
        this.newsId = newsId;
        this.listKey = listKey;
    }

    public NewsListBean() {
    }

    public String getListKey() {
        return this.listKey;
    }

    public long getId() {
        return this.id;
    }

    public long getNewsId() {
        return this.newsId;
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
