/*
 * Gson-mapped feed entry extending ListItem, with many optional blocks: weather values, image and
 * video lists, nested lists of other NewsItems, service items, column and community ids, content,
 * flags, and date parts. Static builders and constructors cover different uses. One builder sets
 * only ids and attitude state, one fills a full display card, and two set only showType. Several
 * fields written here, such as postId, sourceType, itemId, title, from, releaseDate, link, covers,
 * summary and showType, are inherited rather than declared in this class. hashCode is computed
 * from itemId, postId, sourceType and showType only.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsItem extends ListItem implements Serializable{
    /**
     * Live status codes 2 and 3; no field in this class is compared against them here.
     */
    public static final int LIVE_STATUS_LIVING=2;
    public static final int LIVE_STATUS_STOP=3;

    /**
     * showType codes in the 201–208 range for special layouts, which are set through the builders
     * or through showType in JSON.
     */
    public static final int SHOW_TYPE_VERTICAL_CAROUSEL=201;//竖向轮播
    public static final int SHOW_TYPE_DAILY_NEWS_DAY=202;//每日谛听
    public static final int SHOW_TYPE_DAILY_NEWS_NIGHT=203;//每日谛听夜间模式
    public static final int SHOW_TYPE_REC_NEWS=204;//热门推荐
    public static final int SHOW_TYPE_BANNER=208;//运营轮播banner

    /**
     * sourceType codes. Values 8–10 and 15 are not defined, so an item carrying one of them
     * matches none of these constants.
     */
    public static final int SOURCE_ORG=1;//机构媒体
    public static final int SOURCE_GRASP=2;//抓取媒体
    public static final int SOURCE_TOPIC =3; //专题
    public static final int SOURCE_SPEC_NEWS=4;//特稿
    public static final int SOURCE_WECHAT=5;//微信公众号
    public static final int SOURCE_WEIBO=6;//微博
    public static final int SOURCE_COMMUNITY=7;//社群
    public static final int SOURCE_COMMENT_NEWS=11;//资讯评论转资讯
    public static final int SOURCE_DEEP_REPORT=12; //深度报道模块
    public static final int SOURCE_EX_LINK=13; //外链
    public static final int SOURCE_NEWS_RESHIP=14; //资讯转发
    public static final int SOURCE_HX_CHANNEL=16; //活跃模块
    public static final int SOURCE_DAILY_NEWS=17; //每日谛听模块

    @SerializedName(value="icon")
    private String icon;

    @SerializedName("name")
    private String name;

    @SerializedName("runLimit")
    private String runLimit;

   @SerializedName("duty")
    private String duty;

    /**
     * Mapped from the JSON key "text", not from "weatherText", so renaming the annotation would
     * break parsing.
     */
    @SerializedName("text")
    private String weatherText;

    @SerializedName("temp")
    private String temp;

    @SerializedName("tempHigh")
    private String tempHigh;

    @SerializedName("tempLow")
    private String tempLow;

    @SerializedName("images")
    private List<MediaItem> images;

    @SerializedName("videos")
    private List<MediaItem> videos;

   @SerializedName("avatar")
    private String avatar;

    @SerializedName("background")
    private String background;

    /**
     * These four lists hold NewsItem again, so a single item can carry nested items of any depth
     * from the JSON. Each list is null when its key is absent.
     */
    @SerializedName("topicList")
    private List<NewsItem> topics;

    @SerializedName("postList")
    private List<NewsItem> newsSubList;

    @SerializedName("topList")
    private List<NewsItem> leaderNewsList;

    @SerializedName("specslist")
    private List<NewsItem> leaderNewsCategory;

    @SerializedName("functionList")
    private List<GovernmentServiceItem> governmentServiceItems;

    @SerializedName("columnTagId")
    private Long columnId;

    @SerializedName("columnTagName")
    private String columnName;

    /**
     * communityId and leaderId are primitive longs, so they read 0 when missing, unlike columnId,
     * which is a Long and stays null.
     */
    @SerializedName("socialCId")
    private long communityId;

    @SerializedName("cId")
    private long leaderId;

    @SerializedName("content")
    private String content;

    /**
     * Primitive boolean; false when absent. The accessor is named isTop() and the setter setTop().
     */
    @SerializedName("isTop")
    private boolean isTop;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("day")
    private String day;

    @SerializedName("week")
    private String week;

    @SerializedName("district")
    private String district;

    /**
     * Primitive int; 0 when the key is missing.
     */
    @SerializedName("open")
    private int open;

    @SerializedName("sourceImg")
    private String fromAvatar;

    @SerializedName("joinNum")
    private String topicAttendCount;

    /**
     * Builds a minimal item holding only postId, sourceType and attitude state. The attitude state
     * goes through inherited setters, while the ids are written directly to fields.
     */
    public static NewsItem build(Long postId,
                                 Integer sourceType,boolean hasAttitude,String attitudeNum){
        NewsItem newsItem=new NewsItem();
        newsItem.postId=postId;
        newsItem.sourceType=sourceType;
        newsItem.setHasAttitude(hasAttitude);
        newsItem.setAttitudeNum(attitudeNum);

        return newsItem;
    }

    public NewsItem() {
    }

    /**
     * Builds a display card from explicit values. The images list is stored by reference, not
     * copied, and showType is written last.
     */
    public static NewsItem build(Long itemId,Long postId,int sourceType,int showType,String title, String from,
                                 String releaseDate, String link,String cover,List<MediaItem> images) {
        NewsItem newsItem = new NewsItem();
        // Wraps the single cover into a one-element list. A null cover still produces a list of
        // size 1 holding null, not an empty list.
        List<String> mCover = new ArrayList<>();
        mCover.add(cover);
        newsItem.itemId=itemId;
        newsItem.postId=postId;
        newsItem.sourceType=sourceType;
        newsItem.title = title;
        newsItem.from = from;
        newsItem.releaseDate = releaseDate;
        newsItem.link = link;
        newsItem.covers = mCover;
        newsItem.images=images;
        newsItem.showType = showType;

        return newsItem;
    }

    /**
     * Sets only showType. It has the same effect as buildFixedNews(showType) but is used as a
     * constructor.
     */
    public NewsItem(int showType) {
        this.showType = showType;
    }

    /**
     * Creates an otherwise empty item whose showType equals bizType, for example SHOW_TYPE_BANNER
     * (208).
     */
    public static NewsItem buildFixedNews(int bizType){
        NewsItem newsItem=new NewsItem();
        newsItem.showType = bizType;

        return newsItem;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public Long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public long getCommunityId() {
        return communityId;
    }

    public String getContent() {
        return content;
    }

    public String getDay() {
        return day;
    }

    public String getDistrict() {
        return district;
    }

    public String getDuty() {
        return duty;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public List<GovernmentServiceItem> getGovernmentServiceItems() {
        return governmentServiceItems;
    }

    public String getIcon() {
        return icon;
    }

    public List<MediaItem> getImages() {
        return images;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLeaderId() {
        return leaderId;
    }

    public List<NewsItem> getLeaderNewsCategory() {
        return leaderNewsCategory;
    }

    public List<NewsItem> getLeaderNewsList() {
        return leaderNewsList;
    }

    @Override
    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public List<NewsItem> getNewsSubList() {
        return newsSubList;
    }

    public int getOpen() {
        return open;
    }

    public String getRunLimit() {
        return runLimit;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempHigh() {
        return tempHigh;
    }

    public String getTempLow() {
        return tempLow;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getTopicAttendCount() {
        return topicAttendCount;
    }

    public List<NewsItem> getTopics() {
        return topics;
    }

    public List<MediaItem> getVideos() {
        return videos;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Starts at 17 and applies ×31 plus each part, counting null ids as 0. With itemId, postId and
     * sourceType all null and showType 201, the steps are 17×31 = 527, then 16337, then 506447,
     * and finally 506447×31 + 201 = 15700058.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + ((itemId == null ? 0 : itemId.hashCode()));
        result = 31 * result + ((postId == null ? 0 : postId.hashCode()));
        result = 31 * result + ((sourceType == null ? 0 : sourceType.hashCode()));
        result = 31 * result + showType;
        return result;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setColumnId(Long columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setImages(List<MediaItem> images) {
        this.images = images;
    }

    public void setLeaderNewsCategory(List<NewsItem> leaderNewsCategory) {
        this.leaderNewsCategory = leaderNewsCategory;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    public void setNewsSubList(List<NewsItem> newsSubList) {
        this.newsSubList = newsSubList;
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment writes the field
     * isTop.
     */
    public void setTop(boolean Top) {
        isTop = Top;
    }

    public void setTopicAttendCount(String topicAttendCount) {
        this.topicAttendCount = topicAttendCount;
    }

    public void setTopics(List<NewsItem> topics) {
        this.topics = topics;
    }

    public void setVideos(List<MediaItem> videos) {
        this.videos = videos;
    }
}
