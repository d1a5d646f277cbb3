/*
 * Flat entity for one news list row: a primitive key, display text, media and share links, many
 * boolean state flags and a few nullable numbers. LocalDataStore looks rows up by id when it is
 * positive, and otherwise by the postId and sourceType pair. It saves rows through NewsItemMapper
 * or in batches, and bulk-sets the read flag for source type 16. The 54-argument constructor fills
 * every field declared before it, in declaration order. The four fields declared after the
 * no-argument constructor are set only through their setters. Every accessor reads or writes its
 * field directly, with no checks.
 */
package com.prinolor.newsreader.localdb.entity;

public class ListItemBean {
    /**
     * Primitive, so an unset id reads as 0. findListItem does a key lookup only for values above 0
     * and otherwise falls back to postId and sourceType.
     */
    private long id;
    /**
     * Primitive int, 0 when unset. Unlike sourceType, it cannot be null.
     */
    private int type;
    private String tag;
    private String cover;
    private String title;
    private String source;
    private String summary;
    private String lang;
    private String label;
    private String category;
    private String rank;
    /**
     * Like the other boolean flags, false after the no-argument constructor unless set.
     */
    private boolean pinned;
    /**
     * Like the other link fields (cover, thumbnail, videoUrl, audioUrl, shareUrl, link,
     * sourceUrl), kept as a raw string with no validation.
     */
    private String imageUrl;
    private String extra;
    private String thumbnail;
    private String extraInfo;
    private boolean top;
    private String zone;
    private String author;
    private String reason;
    private String content;
    /**
     * Nullable. With sourceType it forms the alternate lookup in findListItem, which returns null
     * if either is missing.
     */
    private Long postId;
    /**
     * Flag only; no query in LocalDataStore filters on it.
     */
    private boolean hidden;
    /**
     * Boxed so it can be unset. markListItemsRead selects rows where it equals 16, and
     * ReadListItem keeps the same value for each read post.
     */
    private Integer sourceType;
    /**
     * Primitive long, 0 when unset. It is separate from the text pubDate field, and nothing here
     * converts between them.
     */
    private long time;
    /**
     * Boxed, so getStatus may return null.
     */
    private Integer status;
    private String keyword;
    private String subtitle;
    private String region;
    private String quote;
    /**
     * A Long here, while ListItemKey holds channelId as an Integer.
     */
    private Long channelId;
    private boolean saved;
    private String genre;
    private String series;
    private boolean sponsored;
    private boolean cached;
    private String sourceName;
    private String badge;
    private boolean starred;
    /**
     * Flag only; no query in LocalDataStore excludes rows where it is true.
     */
    private boolean deleted;
    /**
     * Nullable Long. Nothing in this class derives it from time or any other field.
     */
    private Long sortKey;
    private String shareUrl;
    private String shareMsg;
    private String videoUrl;
    private String audioUrl;
    /**
     * Plain text; no parsing or format check happens in this class.
     */
    private String pubDate;
    private String link;
    private String city;
    private String sourceUrl;
    /**
     * Set in bulk by markListItemsRead. isItemRead reads ReadListItem rows instead, so writing one
     * does not change the other.
     */
    private boolean read;
    private int level;
    private String desc;
    private String tagline;
    private boolean offline;


    /**
     * Parameters follow field declaration order, and many neighbours share a type (String or
     * boolean), so swapping two compiles without error. count, parentId, note and hasAttitude are
     * not parameters and keep null or false.
     */
    public ListItemBean(long id, int type, String tag, String cover,
            String title, String source, String summary, String lang,
            String label, String category, String rank, boolean pinned,
            String imageUrl, String extra, String thumbnail, String extraInfo,
            boolean top, String zone, String author, String reason,
            String content, Long postId, boolean hidden, Integer sourceType,
            long time, Integer status, String keyword, String subtitle,
            String region, String quote, Long channelId, boolean saved,
            String genre, String series, boolean sponsored, boolean cached,
            String sourceName, String badge, boolean starred, boolean deleted,
            Long sortKey, String shareUrl, String shareMsg, String videoUrl,
            String audioUrl, String pubDate, String link, String city,
            String sourceUrl, boolean read, int level, String desc,
            String tagline, boolean offline) {
        this.id = id;
        this.type = type;
        this.tag = tag;
        this.cover = cover;
        this.title = title;
        this.source = source;
        this.summary = summary;
        this.lang = lang;
        this.label = label;
        this.category = category;
        this.rank = rank;
        this.pinned = pinned;
        this.imageUrl = imageUrl;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.extraInfo = extraInfo;
        this.top = top;
        this.zone = zone;
        this.author = author;
        this.reason = reason;
        this.content = content;
        this.postId = postId;
        this.hidden = hidden;
        this.sourceType = sourceType;
        this.time = time;
        this.status = status;
        this.keyword = keyword;
        this.subtitle = subtitle;
        this.region = region;
        this.quote = quote;
        this.channelId = channelId;
        this.saved = saved;
        this.genre = genre;
        this.series = series;
        this.sponsored = sponsored;
        this.cached = cached;
        this.sourceName = sourceName;
        this.badge = badge;
        this.starred = starred;
        this.deleted = deleted;
        this.sortKey = sortKey;
        this.shareUrl = shareUrl;
        this.shareMsg = shareMsg;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.pubDate = pubDate;
        this.link = link;
        this.city = city;
        this.sourceUrl = sourceUrl;
        this.read = read;
        this.level = level;
        this.desc = desc;
        this.tagline = tagline;
        this.offline = offline;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns 0, not null, for a bean whose id was never set.
     */
    public long getId() {
        return this.id;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getLabel() {
        return this.label;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getContent() {
        return this.content;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReason() {
        return this.reason;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLink() {
        return this.link;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return this.city;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * May return null, and unboxing it into a long throws NullPointerException.
     */
    public Long getPostId() {
        return this.postId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRank() {
        return this.rank;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSeries() {
        return this.series;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getBadge() {
        return this.badge;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public boolean isSponsored() {
        return this.sponsored;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public boolean isStarred() {
        return this.starred;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    public boolean isSaved() {
        return this.saved;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isCached() {
        return this.cached;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public int getType() {
        return this.type;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getTag() {
        return this.tag;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * May return null, and unboxing it into an int throws NullPointerException.
     */
    public Integer getSourceType() {
        return this.sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Long getSortKey() {
        return this.sortKey;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCover() {
        return this.cover;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public int getLevel() {
        return this.level;
    }

    public String getZone() {
        return this.zone;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTagline() {
        return this.tagline;
    }

    public String getLang() {
        return this.lang;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getRegion() {
        return this.region;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return this.source;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * May return null when no channel id is set.
     */
    public Long getChannelId() {
        return this.channelId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getQuote() {
        return this.quote;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return this.category;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getShareMsg() {
        return this.shareMsg;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTime() {
        return this.time;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPubDate() {
        return this.pubDate;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isOffline() {
        return this.offline;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Reflects only this bean's flag. isItemRead in LocalDataStore does not consult it.
     */
    public boolean isRead() {
        return this.read;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    /**
     * Changes only this object. markListItemsRead persists it afterwards through updateInTx.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Leaves every field at its default: 0 or false for primitives and null for objects, so id is
     * 0.
     */
    public ListItemBean() {
    }

    /**
     * Declared after the constructors and absent from the full constructor, so it stays null until
     * setCount is called.
     */
    private Integer count;
    /**
     * Like count, set only through its setter, and nullable.
     */
    private Long parentId;
    private String note;
    /**
     * Defaults to false. Its getter follows bean naming as isHasAttitude.
     */
    private boolean hasAttitude;

    public Integer getCount() {
        return count;
    }

    /**
     * Accepts null, with no range check.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isHasAttitude() {
        return hasAttitude;
    }

    public void setHasAttitude(boolean hasAttitude) {
        this.hasAttitude = hasAttitude;
    }
}
