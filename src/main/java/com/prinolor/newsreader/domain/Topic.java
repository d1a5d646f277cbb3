/*
 * Holds a topic's id, name, cover and description as a Serializable value. It has no setters, so
 * fields are set only by the four-argument constructor.
 */
package com.prinolor.newsreader.domain;

import java.io.Serializable;

/**
 * A community topic: posts are published under one.
 */
public class Topic implements Serializable {

    private long id;
    private String name;
    private String cover;
    private String description;

    /**
     * Leaves id at 0 and all three strings null.
     */
    public Topic() {
    }

    public Topic(long id, String name, String cover, String description) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }
}
