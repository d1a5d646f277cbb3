/*
 * Converts between ListItemBean objects and rows of a 58-column SQLite table. The two bindValues
 * overloads copy an entity into a prepared statement, the readEntity overloads and readKey copy a
 * cursor row back, and createTable and dropTable manage the schema. Each depends on one column
 * order, shared by the Properties ordinals (0 to 57), the statement parameter indices (1 to 58)
 * and the cursor offsets (offset + 0 to offset + 57), so a column added or moved must change in
 * all of them together. String and boxed fields map to nullable columns and stay unbound when
 * null; primitive and boolean fields map to NOT NULL columns and are always bound.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.ListItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ListItemBean to table LIST_ITEM_BEAN, with a primitive long primary key. The key is
 * always bound, so insertOrReplace overwrites the row with the same id.
 */
public class ListItemBeanDao extends AbstractDao<ListItemBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinals must stay in step with createTable column order and readEntity offsets.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Type uses int.class, so TYPE is created NOT NULL, always bound and read with getInt and
         * no isNull check; a property declared with a boxed class, such as SourceType, gets a
         * nullable column instead.
         */
        public static final Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * Each String property becomes a TEXT column without NOT NULL, so a null field is stored
         * as SQL NULL and read back as null, not as an empty string.
         */
        public static final Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property Title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public static final Property Summary = new Property(6, String.class, "summary", false, "SUMMARY");
        public static final Property Lang = new Property(7, String.class, "lang", false, "LANG");
        public static final Property Label = new Property(8, String.class, "label", false, "LABEL");
        public static final Property Category = new Property(9, String.class, "category", false, "CATEGORY");
        public static final Property Rank = new Property(10, String.class, "rank", false, "RANK");
        /**
         * A boolean.class property is kept as INTEGER NOT NULL holding 1 for true and 0 for false;
         * on reading, any non-zero value counts as true.
         */
        public static final Property Pinned = new Property(11, boolean.class, "pinned", false, "PINNED");
        public static final Property ImageUrl = new Property(12, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public static final Property Thumbnail = new Property(14, String.class, "thumbnail", false, "THUMBNAIL");
        public static final Property ExtraInfo = new Property(15, String.class, "extraInfo", false, "EXTRA_INFO");
        public static final Property Top = new Property(16, boolean.class, "top", false, "TOP");
        public static final Property Zone = new Property(17, String.class, "zone", false, "ZONE");
        public static final Property Author = new Property(18, String.class, "author", false, "AUTHOR");
        public static final Property Reason = new Property(19, String.class, "reason", false, "REASON");
        public static final Property Content = new Property(20, String.class, "content", false, "CONTENT");
        /**
         * Long.class gives a nullable INTEGER column; PostId, ChannelId, SortKey and ParentId all
         * follow this pattern, and a NULL in the row comes back as a null Long.
         */
        public static final Property PostId = new Property(21, Long.class, "postId", false, "POST_ID");
        public static final Property Hidden = new Property(22, boolean.class, "hidden", false, "HIDDEN");
        public static final Property SourceType = new Property(23, Integer.class, "sourceType", false, "SOURCE_TYPE");
        /**
         * Time is a primitive long, unlike the Long properties, so TIME is NOT NULL and is bound
         * and read without any null check.
         */
        public static final Property Time = new Property(24, long.class, "time", false, "TIME");
        /**
         * Integer.class properties (SourceType, Status, Count) are nullable INTEGER columns; they
         * are widened to long when bound and read back with getInt.
         */
        public static final Property Status = new Property(25, Integer.class, "status", false, "STATUS");
        public static final Property Keyword = new Property(26, String.class, "keyword", false, "KEYWORD");
        public static final Property Subtitle = new Property(27, String.class, "subtitle", false, "SUBTITLE");
        public static final Property Region = new Property(28, String.class, "region", false, "REGION");
        public static final Property Quote = new Property(29, String.class, "quote", false, "QUOTE");
        public static final Property ChannelId = new Property(30, Long.class, "channelId", false, "CHANNEL_ID");
        public static final Property Saved = new Property(31, boolean.class, "saved", false, "SAVED");
        public static final Property Genre = new Property(32, String.class, "genre", false, "GENRE");
        public static final Property Series = new Property(33, String.class, "series", false, "SERIES");
        public static final Property Sponsored = new Property(34, boolean.class, "sponsored", false, "SPONSORED");
        public static final Property Cached = new Property(35, boolean.class, "cached", false, "CACHED");
        public static final Property SourceName = new Property(36, String.class, "sourceName", false, "SOURCE_NAME");
        public static final Property Badge = new Property(37, String.class, "badge", false, "BADGE");
        public static final Property Starred = new Property(38, boolean.class, "starred", false, "STARRED");
        public static final Property Deleted = new Property(39, boolean.class, "deleted", false, "DELETED");
        public static final Property SortKey = new Property(40, Long.class, "sortKey", false, "SORT_KEY");
        public static final Property ShareUrl = new Property(41, String.class, "shareUrl", false, "SHARE_URL");
        public static final Property ShareMsg = new Property(42, String.class, "shareMsg", false, "SHARE_MSG");
        public static final Property VideoUrl = new Property(43, String.class, "videoUrl", false, "VIDEO_URL");
        public static final Property AudioUrl = new Property(44, String.class, "audioUrl", false, "AUDIO_URL");
        public static final Property PubDate = new Property(45, String.class, "pubDate", false, "PUB_DATE");
        public static final Property Link = new Property(46, String.class, "link", false, "LINK");
        public static final Property City = new Property(47, String.class, "city", false, "CITY");
        public static final Property SourceUrl = new Property(48, String.class, "sourceUrl", false, "SOURCE_URL");
        public static final Property Read = new Property(49, boolean.class, "read", false, "READ");
        /**
         * Level and Type are the only int.class properties, so these two are the only NOT NULL
         * columns that are neither the key, a boolean nor Time.
         */
        public static final Property Level = new Property(50, int.class, "level", false, "LEVEL");
        public static final Property Desc = new Property(51, String.class, "desc", false, "DESC");
        public static final Property Tagline = new Property(52, String.class, "tagline", false, "TAGLINE");
        public static final Property Offline = new Property(53, boolean.class, "offline", false, "OFFLINE");
        public static final Property Count = new Property(54, Integer.class, "count", false, "COUNT");
        public static final Property ParentId = new Property(55, Long.class, "parentId", false, "PARENT_ID");
        public static final Property Note = new Property(56, String.class, "note", false, "NOTE");
        /**
         * HasAttitude is the last property, ordinal 57, which means bind index 58 and cursor
         * offset + 57; a property added after it would take ordinal 58, index 59 and offset + 58.
         */
        public static final Property HasAttitude = new Property(57, boolean.class, "hasAttitude", false, "HAS_ATTITUDE");
    }

    /**
     * TABLENAME must equal the quoted name written into createTable and dropTable, since all three
     * refer to the same table and none reads the others.
     */
    public static final String TABLENAME = "LIST_ITEM_BEAN";

    /**
     * Builds the DAO from its DaoConfig alone, with no session handed to AbstractDao.
     */
    public ListItemBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also hands the owning NewsDaoSession to AbstractDao.
     */
    public ListItemBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * AbstractDao picks between the two overloads by the kind of statement its database hands it.
     * SQLite parameter indices start at 1, so each value goes to its property ordinal plus one,
     * e.g. Type, ordinal 1, to index 2.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListItemBean entity) {
        // Clearing first keeps values from the previous entity out of unbound slots.
        stmt.clearBindings();

        // The key is a primitive, so it is always bound, 0 included.
        stmt.bindLong(1, entity.getId());
        // getType returns an int, bound with no null check because TYPE is NOT NULL; bindLong
        // widens it to long.
        stmt.bindLong(2, entity.getType());
        String tag = entity.getTag();
        // With tag null, index 3 keeps the NULL that clearBindings left there; an empty string, by
        // contrast, is bound and stored as an empty string.
        if (tag != null)
            stmt.bindString(3, tag);
        String cover = entity.getCover();
        if (cover != null)
            stmt.bindString(4, cover);
        String title = entity.getTitle();
        if (title != null)
            stmt.bindString(5, title);
        String source = entity.getSource();
        if (source != null)
            stmt.bindString(6, source);
        String summary = entity.getSummary();
        if (summary != null)
            stmt.bindString(7, summary);
        String lang = entity.getLang();
        if (lang != null)
            stmt.bindString(8, lang);
        String label = entity.getLabel();
        if (label != null)
            stmt.bindString(9, label);
        String category = entity.getCategory();
        if (category != null)
            stmt.bindString(10, category);
        String rank = entity.getRank();
        if (rank != null)
            stmt.bindString(11, rank);
        // A boolean has no bind method of its own: true is stored as 1 and false as 0, the reverse
        // of the getShort(...) != 0 test in readEntity.
        stmt.bindLong(12, entity.isPinned() ? 1L : 0L);
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null)
            stmt.bindString(13, imageUrl);
        String extra = entity.getExtra();
        if (extra != null)
            stmt.bindString(14, extra);
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null)
            stmt.bindString(15, thumbnail);
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null)
            stmt.bindString(16, extraInfo);
        stmt.bindLong(17, entity.isTop() ? 1L : 0L);
        String zone = entity.getZone();
        if (zone != null)
            stmt.bindString(18, zone);
        String author = entity.getAuthor();
        if (author != null)
            stmt.bindString(19, author);
        String reason = entity.getReason();
        if (reason != null)
            stmt.bindString(20, reason);
        String content = entity.getContent();
        if (content != null)
            stmt.bindString(21, content);
        Long postId = entity.getPostId();
        // The null check comes first because passing a null Long to bindLong would unbox it and
        // throw NullPointerException; a null postId instead leaves index 22 NULL.
        if (postId != null)
            stmt.bindLong(22, postId);
        stmt.bindLong(23, entity.isHidden() ? 1L : 0L);
        Integer sourceType = entity.getSourceType();
        // An Integer is widened to long for bindLong; e.g. a sourceType of 7 is stored as the
        // INTEGER 7 and read back with getInt as 7.
        if (sourceType != null)
            stmt.bindLong(24, sourceType);
        // time is a primitive long and TIME is NOT NULL, so it is always bound, a value of 0
        // included.
        stmt.bindLong(25, entity.getTime());
        Integer status = entity.getStatus();
        if (status != null)
            stmt.bindLong(26, status);
        String keyword = entity.getKeyword();
        if (keyword != null)
            stmt.bindString(27, keyword);
        String subtitle = entity.getSubtitle();
        if (subtitle != null)
            stmt.bindString(28, subtitle);
        String region = entity.getRegion();
        if (region != null)
            stmt.bindString(29, region);
        String quote = entity.getQuote();
        if (quote != null)
            stmt.bindString(30, quote);
        Long channelId = entity.getChannelId();
        // channelId is unboxed only after its null check; a null value leaves index 31 NULL, which
        // readEntity turns back into null.
        if (channelId != null)
            stmt.bindLong(31, channelId);
        stmt.bindLong(32, entity.isSaved() ? 1L : 0L);
        String genre = entity.getGenre();
        if (genre != null)
            stmt.bindString(33, genre);
        String series = entity.getSeries();
        if (series != null)
            stmt.bindString(34, series);
        stmt.bindLong(35, entity.isSponsored() ? 1L : 0L);
        // sponsored and cached sit at adjacent indices 35 and 36, matching ordinals 34 and 35;
        // swapping two boolean lines would still compile and store each value in the other's
        // column.
        stmt.bindLong(36, entity.isCached() ? 1L : 0L);
        String sourceName = entity.getSourceName();
        if (sourceName != null)
            stmt.bindString(37, sourceName);
        String badge = entity.getBadge();
        if (badge != null)
            stmt.bindString(38, badge);
        stmt.bindLong(39, entity.isStarred() ? 1L : 0L);
        stmt.bindLong(40, entity.isDeleted() ? 1L : 0L);
        Long sortKey = entity.getSortKey();
        // sortKey, a Long, is bound to index 41 only when present, so a row can hold NULL there
        // while DELETED at index 40 never can.
        if (sortKey != null)
            stmt.bindLong(41, sortKey);
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null)
            stmt.bindString(42, shareUrl);
        String shareMsg = entity.getShareMsg();
        if (shareMsg != null)
            stmt.bindString(43, shareMsg);
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null)
            stmt.bindString(44, videoUrl);
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null)
            stmt.bindString(45, audioUrl);
        String pubDate = entity.getPubDate();
        if (pubDate != null)
            stmt.bindString(46, pubDate);
        String link = entity.getLink();
        if (link != null)
            stmt.bindString(47, link);
        String city = entity.getCity();
        if (city != null)
            stmt.bindString(48, city);
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null)
            stmt.bindString(49, sourceUrl);
        stmt.bindLong(50, entity.isRead() ? 1L : 0L);
        // level is a primitive int and LEVEL is NOT NULL, so it is bound every time, just as type
        // is at index 2.
        stmt.bindLong(51, entity.getLevel());
        String desc = entity.getDesc();
        if (desc != null)
            stmt.bindString(52, desc);
        String tagline = entity.getTagline();
        if (tagline != null)
            stmt.bindString(53, tagline);
        stmt.bindLong(54, entity.isOffline() ? 1L : 0L);
        Integer count = entity.getCount();
        // count is an Integer: a non-null value is widened to long at index 55, a null one leaves
        // the column NULL.
        if (count != null)
            stmt.bindLong(55, count);
        Long parentId = entity.getParentId();
        if (parentId != null)
            stmt.bindLong(56, parentId);
        String note = entity.getNote();
        if (note != null)
            stmt.bindString(57, note);
        // Index 58 is the last parameter, so the statement must list exactly 58 columns, the same
        // number createTable declares.
        stmt.bindLong(58, entity.isHasAttitude() ? 1L : 0L);
    }

    /**
     * Works like the SQLiteStatement overload but through the DatabaseStatement wrapper, whose
     * bindLong and bindString take the same 1-based indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListItemBean entity) {
        // Must match the SQLiteStatement overload binding for binding.
        stmt.clearBindings();

        // Index 1 is _id here too; the remaining 57 values follow in Properties order.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        // String fields go through bindString, and every numeric and boolean field through
        // bindLong, integers being stored as 64-bit values in SQLite.
        String tag = entity.getTag();
        if (tag != null)
            stmt.bindString(3, tag);
        String cover = entity.getCover();
        if (cover != null)
            stmt.bindString(4, cover);
        String title = entity.getTitle();
        if (title != null)
            stmt.bindString(5, title);
        String source = entity.getSource();
        if (source != null)
            stmt.bindString(6, source);
        String summary = entity.getSummary();
        if (summary != null)
            stmt.bindString(7, summary);
        String lang = entity.getLang();
        if (lang != null)
            stmt.bindString(8, lang);
        String label = entity.getLabel();
        if (label != null)
            stmt.bindString(9, label);
        String category = entity.getCategory();
        if (category != null)
            stmt.bindString(10, category);
        String rank = entity.getRank();
        if (rank != null)
            stmt.bindString(11, rank);
        // true and false become 1 and 0 here exactly as in the first overload, so rows written by
        // either path read back the same.
        stmt.bindLong(12, entity.isPinned() ? 1L : 0L);
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null)
            stmt.bindString(13, imageUrl);
        String extra = entity.getExtra();
        if (extra != null)
            stmt.bindString(14, extra);
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null)
            stmt.bindString(15, thumbnail);
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null)
            stmt.bindString(16, extraInfo);
        stmt.bindLong(17, entity.isTop() ? 1L : 0L);
        String zone = entity.getZone();
        if (zone != null)
            stmt.bindString(18, zone);
        String author = entity.getAuthor();
        if (author != null)
            stmt.bindString(19, author);
        String reason = entity.getReason();
        if (reason != null)
            stmt.bindString(20, reason);
        String content = entity.getContent();
        if (content != null)
            stmt.bindString(21, content);
        Long postId = entity.getPostId();
        // After the null check, postId is unboxed to a long for bindLong.
        if (postId != null)
            stmt.bindLong(22, postId);
        stmt.bindLong(23, entity.isHidden() ? 1L : 0L);
        Integer sourceType = entity.getSourceType();
        if (sourceType != null)
            stmt.bindLong(24, sourceType);
        // time is always bound, being a primitive; TIME is NOT NULL.
        stmt.bindLong(25, entity.getTime());
        Integer status = entity.getStatus();
        if (status != null)
            stmt.bindLong(26, status);
        String keyword = entity.getKeyword();
        if (keyword != null)
            stmt.bindString(27, keyword);
        String subtitle = entity.getSubtitle();
        if (subtitle != null)
            stmt.bindString(28, subtitle);
        String region = entity.getRegion();
        if (region != null)
            stmt.bindString(29, region);
        String quote = entity.getQuote();
        if (quote != null)
            stmt.bindString(30, quote);
        Long channelId = entity.getChannelId();
        if (channelId != null)
            stmt.bindLong(31, channelId);
        stmt.bindLong(32, entity.isSaved() ? 1L : 0L);
        String genre = entity.getGenre();
        if (genre != null)
            stmt.bindString(33, genre);
        String series = entity.getSeries();
        if (series != null)
            stmt.bindString(34, series);
        stmt.bindLong(35, entity.isSponsored() ? 1L : 0L);
        // Same order as in the first overload: sponsored at 35, cached at 36.
        stmt.bindLong(36, entity.isCached() ? 1L : 0L);
        String sourceName = entity.getSourceName();
        if (sourceName != null)
            stmt.bindString(37, sourceName);
        String badge = entity.getBadge();
        if (badge != null)
            stmt.bindString(38, badge);
        stmt.bindLong(39, entity.isStarred() ? 1L : 0L);
        stmt.bindLong(40, entity.isDeleted() ? 1L : 0L);
        Long sortKey = entity.getSortKey();
        if (sortKey != null)
            stmt.bindLong(41, sortKey);
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null)
            stmt.bindString(42, shareUrl);
        String shareMsg = entity.getShareMsg();
        if (shareMsg != null)
            stmt.bindString(43, shareMsg);
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null)
            stmt.bindString(44, videoUrl);
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null)
            stmt.bindString(45, audioUrl);
        String pubDate = entity.getPubDate();
        if (pubDate != null)
            stmt.bindString(46, pubDate);
        String link = entity.getLink();
        if (link != null)
            stmt.bindString(47, link);
        String city = entity.getCity();
        if (city != null)
            stmt.bindString(48, city);
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null)
            stmt.bindString(49, sourceUrl);
        stmt.bindLong(50, entity.isRead() ? 1L : 0L);
        stmt.bindLong(51, entity.getLevel());
        String desc = entity.getDesc();
        if (desc != null)
            stmt.bindString(52, desc);
        String tagline = entity.getTagline();
        if (tagline != null)
            stmt.bindString(53, tagline);
        stmt.bindLong(54, entity.isOffline() ? 1L : 0L);
        Integer count = entity.getCount();
        if (count != null)
            stmt.bindLong(55, count);
        Long parentId = entity.getParentId();
        if (parentId != null)
            stmt.bindLong(56, parentId);
        String note = entity.getNote();
        if (note != null)
            stmt.bindString(57, note);
        // hasAttitude at 58 ends the binding, with the same parameter count as the other overload.
        stmt.bindLong(58, entity.isHasAttitude() ? 1L : 0L);
    }

    /**
     * Returns the entity's primitive id boxed as a Long; a null entity yields null instead of a
     * NullPointerException.
     */
    @Override
    public Long getKey(ListItemBean entity) {
        // For any non-null entity the key is non-null, since getId returns a primitive, whether or
        // not a row with that id exists.
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(ListItemBean entity) {
        // A primitive id is never null, so whether the row exists cannot be told from it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells AbstractDao that the entity has setters, so after an insert it may
     * write the key back through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the row that starts at offset in the cursor; offset lets the same
     * code read a ListItemBean whose columns follow others in a wider row.
     */
    @Override
    public ListItemBean readEntity(Cursor cursor, int offset) {
        // The constructor takes the first 54 columns, offsets 0 to 53, in table order; the
        // remaining four are set by setters below, so both parts together still cover all 58
        // columns.
        ListItemBean entity = new ListItemBean( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // summary
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lang
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // label
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rank
                cursor.getShort(offset + 11) != 0, // pinned
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imageUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thumbnail
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extraInfo
                cursor.getShort(offset + 16) != 0, // top
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // zone
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // author
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // reason
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // content
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // postId
                cursor.getShort(offset + 22) != 0, // hidden
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // sourceType
                cursor.getLong(offset + 24), // time
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // status
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // keyword
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // subtitle
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // region
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // quote
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // channelId
                cursor.getShort(offset + 31) != 0, // saved
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // genre
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // series
                cursor.getShort(offset + 34) != 0, // sponsored
                cursor.getShort(offset + 35) != 0, // cached
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sourceName
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // badge
                cursor.getShort(offset + 38) != 0, // starred
                cursor.getShort(offset + 39) != 0, // deleted
                cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40), // sortKey
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // shareUrl
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // shareMsg
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // videoUrl
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // audioUrl
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // pubDate
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // link
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // city
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // sourceUrl
                cursor.getShort(offset + 49) != 0, // read
                cursor.getInt(offset + 50), // level
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // desc
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // tagline
                cursor.getShort(offset + 53) != 0 // offline
        );
        // Nullable number columns are tested with isNull first because getInt and getLong on a
        // NULL column give 0, which would read as a real count instead of null.
        entity.setCount(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        // parentId follows the same rule, so a NULL PARENT_ID gives a null Long rather than 0.
        entity.setParentId(cursor.isNull(offset + 55) ? null : cursor.getLong(offset + 55));
        entity.setNote(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // getShort(offset + 57) != 0 turns the stored 0 or 1 back into a boolean; any other
        // non-zero integer also reads as true.
        entity.setHasAttitude(cursor.getShort(offset + 57) != 0);
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, id included, so none of
     * its earlier values remain; it reads the same columns in the same order as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, ListItemBean entity, int offset) {
        // id is read first and without isNull, as _id is NOT NULL; this replaces whatever key the
        // entity held.
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLang(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRank(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinned(cursor.getShort(offset + 11) != 0);
        entity.setImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThumbnail(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtraInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTop(cursor.getShort(offset + 16) != 0);
        entity.setZone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAuthor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReason(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // postId is tested with isNull first; reading a NULL column with getLong alone would set
        // it to 0.
        entity.setPostId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setHidden(cursor.getShort(offset + 22) != 0);
        entity.setSourceType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // time is read straight with getLong, TIME being NOT NULL.
        entity.setTime(cursor.getLong(offset + 24));
        entity.setStatus(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setKeyword(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSubtitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRegion(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setQuote(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setChannelId(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setSaved(cursor.getShort(offset + 31) != 0);
        entity.setGenre(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSeries(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSponsored(cursor.getShort(offset + 34) != 0);
        entity.setCached(cursor.getShort(offset + 35) != 0);
        entity.setSourceName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBadge(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setStarred(cursor.getShort(offset + 38) != 0);
        entity.setDeleted(cursor.getShort(offset + 39) != 0);
        entity.setSortKey(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setShareUrl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setShareMsg(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setVideoUrl(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAudioUrl(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPubDate(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setLink(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCity(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setSourceUrl(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRead(cursor.getShort(offset + 49) != 0);
        entity.setLevel(cursor.getInt(offset + 50));
        entity.setDesc(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setTagline(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setOffline(cursor.getShort(offset + 53) != 0);
        // From here the setters repeat the four setter calls of the first readEntity, offsets 54
        // to 57.
        entity.setCount(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setParentId(cursor.isNull(offset + 55) ? null : cursor.getLong(offset + 55));
        entity.setNote(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setHasAttitude(cursor.getShort(offset + 57) != 0);
    }

    /**
     * AbstractDao calls this with the row id SQLite returned; as _id is declared INTEGER PRIMARY
     * KEY it is the rowid itself, so rowId equals the stored _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ListItemBean entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        // The same value is returned boxed as the entity's key.
        return rowId;
    }

    /**
     * Reads only column offset + 0, the _id, for callers that need the key without building an
     * entity; there is no isNull check, since _id is NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Creates the table with one column per property in ordinal order; ifNotExists makes the call
     * harmless when the table is already there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space makes the SQL read CREATE TABLE IF NOT EXISTS "LIST_ITEM_BEAN"; when
        // false the string is empty and creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, and because bindValues always binds it,
        // SQLite never picks the id itself: an entity with id 0 is stored under 0. The NOT NULL
        // columns are exactly the key and the primitive and boolean properties, matching the
        // fields readEntity reads without isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TAG\" TEXT," + // 2: tag
                "\"COVER\" TEXT," + // 3: cover
                "\"TITLE\" TEXT," + // 4: title
                "\"SOURCE\" TEXT," + // 5: source
                "\"SUMMARY\" TEXT," + // 6: summary
                "\"LANG\" TEXT," + // 7: lang
                "\"LABEL\" TEXT," + // 8: label
                "\"CATEGORY\" TEXT," + // 9: category
                "\"RANK\" TEXT," + // 10: rank
                "\"PINNED\" INTEGER NOT NULL ," + // 11: pinned
                "\"IMAGE_URL\" TEXT," + // 12: imageUrl
                "\"EXTRA\" TEXT," + // 13: extra
                "\"THUMBNAIL\" TEXT," + // 14: thumbnail
                "\"EXTRA_INFO\" TEXT," + // 15: extraInfo
                "\"TOP\" INTEGER NOT NULL ," + // 16: top
                "\"ZONE\" TEXT," + // 17: zone
                "\"AUTHOR\" TEXT," + // 18: author
                "\"REASON\" TEXT," + // 19: reason
                "\"CONTENT\" TEXT," + // 20: content
                "\"POST_ID\" INTEGER," + // 21: postId
                "\"HIDDEN\" INTEGER NOT NULL ," + // 22: hidden
                "\"SOURCE_TYPE\" INTEGER," + // 23: sourceType
                "\"TIME\" INTEGER NOT NULL ," + // 24: time
                "\"STATUS\" INTEGER," + // 25: status
                "\"KEYWORD\" TEXT," + // 26: keyword
                "\"SUBTITLE\" TEXT," + // 27: subtitle
                "\"REGION\" TEXT," + // 28: region
                "\"QUOTE\" TEXT," + // 29: quote
                "\"CHANNEL_ID\" INTEGER," + // 30: channelId
                "\"SAVED\" INTEGER NOT NULL ," + // 31: saved
                "\"GENRE\" TEXT," + // 32: genre
                "\"SERIES\" TEXT," + // 33: series
                "\"SPONSORED\" INTEGER NOT NULL ," + // 34: sponsored
                "\"CACHED\" INTEGER NOT NULL ," + // 35: cached
                "\"SOURCE_NAME\" TEXT," + // 36: sourceName
                "\"BADGE\" TEXT," + // 37: badge
                "\"STARRED\" INTEGER NOT NULL ," + // 38: starred
                "\"DELETED\" INTEGER NOT NULL ," + // 39: deleted
                "\"SORT_KEY\" INTEGER," + // 40: sortKey
                "\"SHARE_URL\" TEXT," + // 41: shareUrl
                "\"SHARE_MSG\" TEXT," + // 42: shareMsg
                "\"VIDEO_URL\" TEXT," + // 43: videoUrl
                "\"AUDIO_URL\" TEXT," + // 44: audioUrl
                "\"PUB_DATE\" TEXT," + // 45: pubDate
                "\"LINK\" TEXT," + // 46: link
                "\"CITY\" TEXT," + // 47: city
                "\"SOURCE_URL\" TEXT," + // 48: sourceUrl
                "\"READ\" INTEGER NOT NULL ," + // 49: read
                "\"LEVEL\" INTEGER NOT NULL ," + // 50: level
                "\"DESC\" TEXT," + // 51: desc
                "\"TAGLINE\" TEXT," + // 52: tagline
                "\"OFFLINE\" INTEGER NOT NULL ," + // 53: offline
                "\"COUNT\" INTEGER," + // 54: count
                "\"PARENT_ID\" INTEGER," + // 55: parentId
                "\"NOTE\" TEXT," + // 56: note
                "\"HAS_ATTITUDE\" INTEGER NOT NULL );"); // 57: hasAttitude
    }

    /**
     * Drops the table; with ifExists a missing table is no error, without it the statement fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Uses the same quoted name as createTable, so the table created there is the one dropped
        // here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIST_ITEM_BEAN\"";
        db.execSQL(sql);
    }
}
