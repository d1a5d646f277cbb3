/*
 * Entity holding one statistics record as a content string under a primitive key. LocalDataStore
 * inserts, loads, replaces and deletes these.
 */
package com.prinolor.newsreader.localdb.entity;

public class StatisticDataBean {
    private long id;
    private String content;

    public StatisticDataBean(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public StatisticDataBean() {
    }

    public String getContent() {
        return this.content;
    }

    public long getId() {
        return this.id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }
}
