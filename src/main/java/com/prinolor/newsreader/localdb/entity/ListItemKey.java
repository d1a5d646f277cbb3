/*
 * Holds a key made of id, type, post id and channel id for a list item.
 */
package com.prinolor.newsreader.localdb.entity;

public class ListItemKey {
    private Long id;
    private int type;
    private Long postId;
    private Integer channelId;

    /**
     * Unboxes type into the int field, so null throws NullPointerException. id, postId and
     * channelId stay null.
     */
    public ListItemKey(Integer type) {
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public Integer getChannelId() {
        return this.channelId;
    }

    public Long getPostId() {
        return this.postId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    /**
     * Full constructor. Arguments follow field order and none are checked.
     */
    public ListItemKey(Long id, int type, Long postId, Integer channelId) {
        this.id = id;
        this.type = type;
        this.postId = postId;
        this.channelId = channelId;
    }

    public ListItemKey() {
    }
}
