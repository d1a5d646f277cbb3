/*
 * Entity marking one post from one source type as read. markItemRead adds one only when the pair
 * is absent, and isItemRead reports whether any match exists.
 */
package com.prinolor.newsreader.localdb.entity;

public class ReadListItem {
    private Long id;
    /**
     * Primitive, so it cannot be null, unlike ListItemBean's boxed postId.
     */
    private long postId;
    private int sourceType;//对应ListItem的sourceType

    public ReadListItem(Long id, long postId, int sourceType) {
        this.id = id;
        this.postId = postId;
        this.sourceType = sourceType;
    }

    public ReadListItem() {
    }

    public Long getId() {
        return this.id;
    }

    public long getPostId() {
        return this.postId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
