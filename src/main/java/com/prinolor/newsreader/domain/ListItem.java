/*
 * Models one list entry as Gson reads it from the feed. Annotated fields bind fixed JSON keys,
 * some with alternate spellings, and cover listing data, body text, related lists, banner jump
 * data and display switches. The two static build methods create lightweight NewsItem instances
 * that carry only identifying data. equals treats entries as the same when their item ids match,
 * or when both source type and post id match, so collection lookups can find a parsed entry with a
 * built one. getSpeechData caps the list it returns at 100 entries.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListItem implements Serializable {

    /**
     * Reads mid or mId from JSON and writes mid; boxed, so it is null when neither key is present,
     * and then equals cannot match on this id.
     */
    @SerializedName(value = "mid", alternate = "mId")
    protected Long itemId;

    @SerializedName("title")
    protected String title;

    /**
     * Cover image addresses; may be null or empty, and nothing here limits how many there are.
     */
    @SerializedName("cover")
    protected List<String> covers;

    @SerializedName("date")
    protected String releaseDate;

    @SerializedName("source")
    protected String from;

    /**
     * postId and sourceType together form the second identity used by equals; both must be
     * non-null on the compared item for that branch to match.
     */
    @SerializedName("postId")
    protected Long postId;

    @SerializedName("sourceType")
    protected Integer sourceType;

    /**
     * Comment, like and read counts are kept as text, exactly as received.
     */
    @SerializedName("commentNum")
    protected String commentCount;

    @SerializedName("thumbUpNum")
    protected String attitudeNum;

    /**
     * Primitive, so an absent icon type reads as 0.
     */
    @SerializedName("thumbUpIcon")
    protected int attitudeIconType;

    @SerializedName("IsTop")
    protected int isTop;

    /**
     * A string flag rather than a boolean, and private unlike the listing fields around it, so
     * subclasses reach it only through its accessors.
     */
    @SerializedName("isshow")
    private String isShow;

    @SerializedName("showType")
    protected int showType;

    @SerializedName("didCollect")
    protected boolean isCollected;

    @SerializedName("detailUrl")
    protected String link;

    /**
     * post_body and body_content_processed are separate keys held side by side; getOldBody and
     * getBody return each one unchanged.
     */
    @SerializedName("post_body")
    private String oldBody;

    @SerializedName("body_content_processed")
    private String body;

    @SerializedName("deep_topic_desc")
    private String deepNewsDes;

    @SerializedName("visit_count")
    protected int visitCount;

    @SerializedName("readNum")
    protected String readCount;

    @SerializedName("summary")
    protected String summary;

    /**
     * Holds the full list as received; only getSpeechData applies the 100-entry cap, so code that
     * reads the field directly sees every entry.
     */
    @SerializedName("post_summary")
    protected List<String> speechData;

    @SerializedName("poster")
    private String poster;

    /**
     * The element type is Object, so under Gson's default settings these lists hold generic
     * values: JSON objects become maps, arrays become lists and numbers become doubles, and
     * callers must cast or convert each element.
     */
    @SerializedName("latest_comments")
    private List<Object> latestComments;

    /**
     * Unlike the Object lists, these elements are typed, so Gson builds ImageInfo objects and
     * honours the alternate key spellings that class declares.
     */
    @SerializedName("body_img_detail")
    private List<ImageInfo> pageImages;

    @SerializedName("recommend_posts")
    private List<Object> recommendItemList;

    @SerializedName("comment_topic_post_list")
    private List<Object> commentNewsList;

    @SerializedName("comment_topic_associated_links")
    private String commentNewsAssociatedLink;

    @SerializedName("deep_topic_post_list")
    private List<Object> deepAllNewsList;

    @SerializedName("spec_post_list")
    private List<Object> spAllNewsList;

    /**
     * The four fixedJump keys describe a banner jump: a title, a background image, a boxed type
     * that is null when absent, and a target id kept as text.
     */
    @SerializedName("fixedJumpTitle")
    private String bannerTitle;

    @SerializedName("fixedJumpBackground")
    private String bannerImg;

    @SerializedName("fixedJumpType")
    private Integer bannerType;

    @SerializedName("fixedJumpValue")
    private String bannerId;

    /**
     * Starts true through the field initializer. When Gson creates the object through a
     * no-argument constructor, an absent key leaves it true, while the other booleans default to
     * false.
     */
    @SerializedName("allowThumbUp")
    private boolean enableAttitude = true;

    @SerializedName("thumbUpStatus")
    private boolean hasAttitude;

    @SerializedName("hasRead")
    protected boolean hasRead;

    @SerializedName("reporter_info")
    private List<Object> reporterInfoList;

    @SerializedName("tool_bar")
    private boolean showBottomBar;

    @SerializedName("share_btn")
    private boolean showShareMenu;

    @SerializedName("font_btn")
    private boolean showChangeFontBtn;

    @SerializedName("urban_column_copyright_png")
    private boolean showColumnDesInfo;

    @SerializedName("unified_copyright_png")
    private boolean showCopyRight;

    /**
     * Boxed, so null when the payload has no update_timestamp.
     */
    @SerializedName("update_timestamp")
    private Long timestamp;

    /**
     * Returns a NewsItem, which is the subtype this factory builds, holding only the link. Every
     * other field keeps its default, including null ids, so neither equals branch can match it.
     */
    public static ListItem build(String link) {
        ListItem severalItem = new NewsItem();
        severalItem.setLink(link);
        return severalItem;
    }

    /**
     * Builds a NewsItem carrying just the ids and link, which is enough for equals to match it
     * against a fully parsed item. For example, build(null, 9L, 2, link) equals any item whose
     * sourceType is 2 and postId is 9.
     */
    public static ListItem build(Long mid, Long postId, Integer sourceType, String link) {
        ListItem severalItem = new NewsItem();
        severalItem.setItemId(mid);
        severalItem.setPostId(postId);
        severalItem.setSourceType(sourceType);
        severalItem.setLink(link);
        return severalItem;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches when the other item's non-null itemId equals this one's, or failing that, when
        // the other item's sourceType and postId are both non-null and equal this one's. Example:
        // items with itemId 5 are equal even if their post ids differ, and items with null ids but
        // sourceType 2 and postId 9 on both are also equal.
        if (obj != null && obj instanceof ListItem) {
            ListItem severalItem = (ListItem) obj;
            return (severalItem.getItemId() != null && severalItem.getItemId().equals(getItemId())) || (severalItem.getSourceType() != null
                    && severalItem.getPostId() != null
                    && severalItem.getSourceType().equals(getSourceType())
                    && severalItem.getPostId().equals(getPostId()));
        } else {
            // Reached for null or a non-ListItem; Object identity then returns false, since such
            // an object cannot be this instance.
            return super.equals(obj);
        }
    }

    /**
     * equals may match on either itemId or sourceType plus postId, so no single field can seed the
     * hash; a constant keeps equal items in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public int getAttitudeIconType() {
        return attitudeIconType;
    }

    public String getAttitudeNum() {
        return attitudeNum;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public String getBody() {
        return body;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentNewsAssociatedLink() {
        return commentNewsAssociatedLink;
    }

    public List<Object> getCommentNewsList() {
        return commentNewsList;
    }

    public List<String> getCovers() {
        return covers;
    }

    public List<Object> getDeepAllNewsList() {
        return deepAllNewsList;
    }

    public String getDeepNewsDes() {
        return deepNewsDes;
    }

    public String getFrom() {
        return from;
    }

    public String getIsShow() {
        return isShow;
    }

    public int getIsTop() {
        return isTop;
    }

    public Long getItemId() {
        return itemId;
    }

    public List<Object> getLatestComments() {
        return latestComments;
    }

    public String getLink() {
        return link;
    }

    public String getOldBody() {
        return oldBody;
    }

    public List<ImageInfo> getPageImages() {
        return pageImages;
    }

    public Long getPostId() {
        return postId;
    }

    public String getPoster() {
        return poster;
    }

    public String getReadCount() {
        return readCount;
    }

    public List<Object> getRecommendItemList() {
        return recommendItemList;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<Object> getReporterInfoList() {
        return reporterInfoList;
    }

    public int getShowType() {
        return showType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public List<Object> getSpAllNewsList() {
        return spAllNewsList;
    }

    /**
     * Returns at most the first 100 entries. A list of 150 yields indices 0 to 99 as a subList
     * view backed by the stored list, so writes through it change the field. Lists of 100 or
     * fewer, or null, come back as stored.
     */
    public List<String> getSpeechData() {
        if (speechData != null && speechData.size() > 100) {
            return speechData.subList(0, 100);
        } else {
            return speechData;
        }
    }

    public String getSummary() {
        return summary;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isEnableAttitude() {
        return enableAttitude;
    }

    public boolean isHasAttitude() {
        return hasAttitude;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public boolean isShowChangeFontBtn() {
        return showChangeFontBtn;
    }

    public boolean isShowColumnDesInfo() {
        return showColumnDesInfo;
    }

    public boolean isShowCopyRight() {
        return showCopyRight;
    }

    public boolean isShowShareMenu() {
        return showShareMenu;
    }

    public void setAttitudeIconType(int attitudeIconType) {
        this.attitudeIconType = attitudeIconType;
    }

    public void setAttitudeNum(String attitudeNum) {
        this.attitudeNum = attitudeNum;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Gson sets the field directly from didCollect, so this setter and isCollected only matter for
     * code that changes the flag after parsing.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentNewsAssociatedLink(String commentNewsAssociatedLink) {
        this.commentNewsAssociatedLink = commentNewsAssociatedLink;
    }

    public void setCommentNewsList(List<Object> commentNewsList) {
        this.commentNewsList = commentNewsList;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setDeepAllNewsList(List<Object> deepAllNewsList) {
        this.deepAllNewsList = deepAllNewsList;
    }

    public void setDeepNewsDes(String deepNewsDes) {
        this.deepNewsDes = deepNewsDes;
    }

    public void setEnableAttitude(boolean enableAttitude) {
        this.enableAttitude = enableAttitude;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHasAttitude(boolean hasAttitude) {
        this.hasAttitude = hasAttitude;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setLatestComments(List<Object> latestComments) {
        this.latestComments = latestComments;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOldBody(String oldBody) {
        this.oldBody = oldBody;
    }

    public void setPageImages(List<ImageInfo> pageImages) {
        this.pageImages = pageImages;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setRecommendItemList(List<Object> recommendItemList) {
        this.recommendItemList = recommendItemList;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReporterInfoList(List<Object> reporterInfoList) {
        this.reporterInfoList = reporterInfoList;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public void setShowChangeFontBtn(boolean showChangeFontBtn) {
        this.showChangeFontBtn = showChangeFontBtn;
    }

    public void setShowColumnDesInfo(boolean showColumnDesInfo) {
        this.showColumnDesInfo = showColumnDesInfo;
    }

    public void setShowCopyRight(boolean showCopyRight) {
        this.showCopyRight = showCopyRight;
    }

    public void setShowShareMenu(boolean showShareMenu) {
        this.showShareMenu = showShareMenu;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpAllNewsList(List<Object> spAllNewsList) {
        this.spAllNewsList = spAllNewsList;
    }

    /**
     * Stores the given reference without trimming, so later changes to the caller's list also show
     * through the getter.
     */
    public void setSpeechData(List<String> speechData) {
        this.speechData = speechData;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }
}
