/*
 * Entity for one like or dislike of a post: key, post id, source type, type code and a synced
 * flag.
 */
package com.prinolor.newsreader.localdb.entity;

public class LikeBean {
    public static final int TYPE_LIKE = 1;//赞
    public static final int TYPE_DISLIKE = 2;//不喜欢

    private Long id;
    /**
     * Together with sourceType and type, this is what isLiked and isDisliked match on.
     */
    private long postId;
    private int sourceType;//来源类型， -1表示不区分
    private int type;//TYPE_LIKE 或 TYPE_DISLIKE
    /**
     * Package-private, unlike the other fields. addLike and addDislike set it true on insert.
     */
    boolean synced;

    /**
     * Stores type as given, with no check that it is TYPE_LIKE or TYPE_DISLIKE.
     */
    public LikeBean(Long id, long postId, int sourceType, int type,
            boolean synced) {
        this.id = id;
        this.postId = postId;
        this.sourceType = sourceType;
        this.type = type;
        this.synced = synced;
    }

    public LikeBean() {
    }

    public Long getId() {
        return this.id;
    }


    public boolean isSynced() {
        return this.synced;
    }

    public long getPostId() {
        return this.postId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getType() {
        return this.type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
