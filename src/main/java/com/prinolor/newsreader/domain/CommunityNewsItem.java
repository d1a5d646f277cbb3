/*
 * Describes one community post as Gson reads it from JSON. Each field is bound to a fixed key by
 * its annotation, so Java names can change freely but the annotation strings must match the
 * payload. Counts such as comments and reads arrive as strings, while like data comes as the
 * nested LikeStatus object. The class and its nested type implement Serializable so a whole post
 * can pass through Java serialization, which requires every non-null field value to be
 * serializable too.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommunityNewsItem implements Serializable{

    /**
     * Primitive int, so a missing key leaves 0 rather than null; the same holds for isTop below.
     */
    @SerializedName("classify")
    private int classify;

    @SerializedName("commentNum")
    private String commentNum;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("description")
    private String description;

    /**
     * Image address list, null when the key is absent or null, so check before iterating.
     */
    @SerializedName("img")
    private List<String> img;

    @SerializedName("is_top")
    private int isTop;

    @SerializedName("link")
    private String link;

    @SerializedName("nick_name")
    private String nickName;

    /**
     * Boxed Long, so null means the payload carried no post id; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("postId")
    private Long postId;

    @SerializedName("read_number")
    private String readNumber;

    @SerializedName("source")
    private String source;

    /**
     * sourceType, status and subjectId are boxed Integers and likewise stay null when their keys
     * are missing.
     */
    @SerializedName("sourceType")
    private Integer sourceType;

    @SerializedName("status")
    private Integer status;

    @SerializedName("subject_id")
    private Integer subjectId;

    /**
     * Despite the key name this is an object, not a number: Gson fills a LikeStatus from it, and a
     * plain numeric value under this key fails to parse.
     */
    @SerializedName("thumbUpNum")
    private LikeStatus thumbUpNum;

    @SerializedName("title")
    private String title;

    /**
     * The three subject_* keys feed the topic* fields, so trace payload data by JSON key, not by
     * field name.
     */
    @SerializedName("subject_image")
    private String topicImage;

    @SerializedName("subject_name")
    private String topicName;

    @SerializedName("subject_description")
    private String topicDes;

    @SerializedName("user_avatar")
    private String userAvatar;

    @SerializedName("video")
    private String video;

    public int getClassify() {
        return classify;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImg() {
        return img;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLink() {
        return link;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getPostId() {
        return postId;
    }

    public String getReadNumber() {
        return readNumber;
    }

    public String getSource() {
        return source;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public LikeStatus getThumbUpNum() {
        return thumbUpNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicDes() {
        return topicDes;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getVideo() {
        return video;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setThumbUpNum(LikeStatus thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Like state nested under thumbUpNum; it is Serializable so that serializing the outer post
     * does not fail on this field.
     */
    public static class LikeStatus implements Serializable{

        /**
         * Both flags are boxed and stay null when absent, while the count in num is text.
         */
        @SerializedName("allow_zan")
        private Integer allowLike;

        @SerializedName("my_zan_status")
        private Integer likeStatus;

        @SerializedName("num")
        private String num;

        public Integer getAllowLike() {
            return allowLike;
        }

        public Integer getLikeStatus() {
            return likeStatus;
        }

        public String getNum() {
            return num;
        }

        public void setAllowLike(Integer allowLike) {
            this.allowLike = allowLike;
        }

        public void setLikeStatus(Integer likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
