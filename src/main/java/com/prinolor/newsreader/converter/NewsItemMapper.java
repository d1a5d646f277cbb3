package com.prinolor.newsreader.converter;

import android.text.TextUtils;

import com.prinolor.newsreader.domain.ImageInfo;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.localdb.entity.ListItemBean;
import com.prinolor.newsreader.localdb.entity.NewsListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a NewsItem in ListItemBean columns whose names differ from the domain fields. The
 * pairings below are the only link between the two, so toEntity, updateEntity and toNewsItem must
 * be changed together.
 */
public class NewsItemMapper {

    // Convert from NewsItem (domain model) to ListItemBean (database entity); null stays null
    public static ListItemBean toEntity(NewsItem newsItem) {
        if (newsItem == null) {
            return null;
        }
        
        ListItemBean listItemBean = new ListItemBean();
        
        // Only set the ID if the item has one
        if (newsItem.getItemId() != null) {
            listItemBean.setId(newsItem.getItemId());
        }
        
        listItemBean.setType(newsItem.getShowType());  // Using showType as display type
        listItemBean.setTitle(newsItem.getFromAvatar());  // Using fromAvatar as title
        listItemBean.setSource(newsItem.getTitle());  // Using title as source
        listItemBean.setSummary(newsItem.getContent());
        listItemBean.setCover(newsItem.getBody());  // Using body as cover
        listItemBean.setTop(newsItem.isHasRead());  // Using hasRead as isTop
        listItemBean.setSubtitle(newsItem.getReleaseDate());
        listItemBean.setCategory(newsItem.getCommentCount());  // Using commentCount as category
        // List fields go through GsonProvider.toJsonList with an explicit type token. The matching
        // getters in toNewsItem decode them with fromJsonList.
        listItemBean.setContent(GsonProvider.toJsonList(newsItem.getVideos(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        listItemBean.setExtra(GsonProvider.toJsonList(newsItem.getImages(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        listItemBean.setLink(newsItem.getLink());
        listItemBean.setDesc(GsonProvider.toJsonList(newsItem.getCovers(), new TypeToken<List<String>>(){}));
        listItemBean.setPubDate(newsItem.getAttitudeNum());  // Using attitudeNum as pubDate
        listItemBean.setTag(newsItem.getReadCount());  // Using readCount as tag
        listItemBean.setImageUrl(newsItem.getFrom());  // Using from as imageUrl
        
        listItemBean.setTitle(newsItem.getFromAvatar());
        listItemBean.setAuthor(newsItem.getTopicAttendCount());  // Using topicAttendCount as author
        listItemBean.setSourceUrl(GsonProvider.toJsonList(newsItem.getTopics(), new TypeToken<List<NewsItem>>(){}));
        listItemBean.setThumbnail(GsonProvider.toJsonList(newsItem.getNewsSubList(), new TypeToken<List<NewsItem>>(){}));  // Using newsSubList as thumbnail
        listItemBean.setStatus(newsItem.getSourceType());
        listItemBean.setChannelId(newsItem.getPostId());  // Using postId as channelId
        listItemBean.setRead(newsItem.isCollected());  // Using collected as isRead
        listItemBean.setTime(newsItem.getCommunityId());  // Using communityId as time
        listItemBean.setVideoUrl(newsItem.getBannerId());  // Using bannerId as videoUrl
        listItemBean.setTagline(newsItem.getBannerTitle());
        listItemBean.setShareUrl(newsItem.getBannerImg());  // Using bannerImg as shareUrl
        listItemBean.setCount(newsItem.getBannerType());  // Using bannerType as count
        
        listItemBean.setParentId(newsItem.getColumnId());  // Using columnId as parentId
        listItemBean.setAudioUrl(newsItem.getColumnName());  // Using columnName as audioUrl
        listItemBean.setStarred(newsItem.isShowChangeFontBtn());  // Using showChangeFontBtn as isStarred
        // Gson.toJson writes the text "null" for a null list. This column and the other plain
        // toJson columns are therefore never null after this call.
        listItemBean.setLang(GsonProvider.getGson().toJson(newsItem.getRecommendItemList()));
        listItemBean.setQuote(GsonProvider.getGson().toJson(newsItem.getLatestComments()));  // Using latestComments as quote
        listItemBean.setPinned(newsItem.isShowBottomBar());  // Using showBottomBar as isPinned
        listItemBean.setSaved(newsItem.isShowShareMenu());  // Using showShareMenu as isSaved
        listItemBean.setLabel(GsonProvider.getGson().toJson(newsItem.getSpeechData()));
        listItemBean.setReason(GsonProvider.getGson().toJson(newsItem.getReporterInfoList()));
        listItemBean.setCached(newsItem.isShowColumnDesInfo());  // Using showColumnDesInfo as isCached
        listItemBean.setSponsored(newsItem.isShowCopyRight());  // Using showCopyRight as isSponsored
        listItemBean.setSortKey(newsItem.getTimestamp());  // Using timestamp as sortKey
        listItemBean.setRegion(newsItem.getCommentNewsAssociatedLink());
        listItemBean.setCity(GsonProvider.toJsonList(newsItem.getCommentNewsList(), new TypeToken<List<Object>>(){}));
        listItemBean.setZone(GsonProvider.toJsonList(newsItem.getSpAllNewsList(), new TypeToken<List<Object>>(){}));
        listItemBean.setGenre(GsonProvider.toJsonList(newsItem.getDeepAllNewsList(), new TypeToken<List<Object>>(){}));
        listItemBean.setSeries(newsItem.getDeepNewsDes());  // Using deepNewsDes as series
        listItemBean.setRank(newsItem.getOldBody());  // Using oldBody as rank
        listItemBean.setBadge(GsonProvider.toJsonList(newsItem.getPageImages(), new TypeToken<List<ImageInfo>>(){}));
        listItemBean.setNote(newsItem.getIsShow());  // Using isShow as note
        listItemBean.setLevel(newsItem.getAttitudeIconType());  // Using attitudeIconType as level
        // hasAttitude is written only here. updateEntity leaves the stored value unchanged.
        listItemBean.setHasAttitude(newsItem.isHasAttitude());
        
        return listItemBean;
    }

    // Convert from ListItemBean (database entity) to NewsItem (domain model); null stays null
    public static NewsItem toNewsItem(ListItemBean listItemBean) {
        if (listItemBean == null) {
            return null;
        }
        
        NewsItem newsItem = new NewsItem();
        // The id is copied as is, including null.
        newsItem.setItemId(listItemBean.getId());
        newsItem.setShowType(listItemBean.getType());  // Mapping type to showType
        newsItem.setTitle(listItemBean.getSource());  // Using source as title
        newsItem.setContent(listItemBean.getSummary());
        newsItem.setBody(listItemBean.getCover());  // Using cover as body
        newsItem.setReleaseDate(listItemBean.getSubtitle());
        newsItem.setFromAvatar(listItemBean.getTitle());  // Using title as fromAvatar
        newsItem.setHasRead(listItemBean.isTop());  // Using isTop as hasRead
        newsItem.setCommentCount(listItemBean.getCategory());  // Using category as commentCount
        newsItem.setVideos(GsonProvider.fromJsonList(listItemBean.getContent(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        newsItem.setImages(GsonProvider.fromJsonList(listItemBean.getExtra(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        newsItem.setLink(listItemBean.getLink());
        newsItem.setAttitudeNum(listItemBean.getPubDate());  // Using pubDate as attitudeNum
        newsItem.setReadCount(listItemBean.getTag());  // Using tag as readCount
        newsItem.setFrom(listItemBean.getImageUrl());  // Using imageUrl as from
        
        newsItem.setTopicAttendCount(listItemBean.getAuthor());  // Using author as topicAttendCount
        newsItem.setCovers(GsonProvider.fromJsonList(listItemBean.getDesc(), new TypeToken<List<String>>(){}));
        newsItem.setTopics(GsonProvider.fromJsonList(listItemBean.getSourceUrl(), new TypeToken<List<NewsItem>>(){}));
        newsItem.setNewsSubList(GsonProvider.fromJsonList(listItemBean.getThumbnail(), new TypeToken<List<NewsItem>>(){}));
        newsItem.setSourceType(listItemBean.getStatus());
        newsItem.setPostId(listItemBean.getChannelId());  // Using channelId as postId
        newsItem.setCollected(listItemBean.isRead());  // Using isRead as collected
        newsItem.setCommunityId(listItemBean.getTime());  // Using time as communityId
        newsItem.setBannerId(listItemBean.getVideoUrl());  // Using videoUrl as bannerId
        newsItem.setBannerTitle(listItemBean.getTagline());
        newsItem.setBannerImg(listItemBean.getShareUrl());  // Using shareUrl as bannerImg
        newsItem.setBannerType(listItemBean.getCount());  // Using count as bannerType
        
        newsItem.setColumnId(listItemBean.getParentId());  // Using parentId as columnId
        newsItem.setColumnName(listItemBean.getAudioUrl());  // Using audioUrl as columnName
        newsItem.setShowChangeFontBtn(listItemBean.isStarred());  // Using isStarred as showChangeFontBtn
        // The lang, quote and reason columns decode as List<Object>. Their elements come back as
        // Gson's generic types rather than the original element classes.
        newsItem.setRecommendItemList(GsonProvider.fromJsonList(listItemBean.getLang(), new TypeToken<List<Object>>(){}));
        newsItem.setLatestComments(GsonProvider.fromJsonList(listItemBean.getQuote(), new TypeToken<List<Object>>(){}));
        newsItem.setShowBottomBar(listItemBean.isPinned());  // Using isPinned as showBottomBar
        newsItem.setShowShareMenu(listItemBean.isSaved());
        newsItem.setSpeechData(GsonProvider.fromJsonList(listItemBean.getLabel(), new TypeToken<List<String>>(){}));
        newsItem.setReporterInfoList(GsonProvider.fromJsonList(listItemBean.getReason(), new TypeToken<List<Object>>(){}));
        newsItem.setShowColumnDesInfo(listItemBean.isCached());  // Using isCached as showColumnDesInfo
        newsItem.setShowCopyRight(listItemBean.isSponsored());  // Using isSponsored as showCopyRight
        newsItem.setTimestamp(listItemBean.getSortKey());  // Using sortKey as timestamp
        newsItem.setCommentNewsAssociatedLink(listItemBean.getRegion());
        newsItem.setCommentNewsList(GsonProvider.fromJsonList(listItemBean.getCity(), new TypeToken<List<Object>>(){}));
        newsItem.setSpAllNewsList(GsonProvider.fromJsonList(listItemBean.getZone(), new TypeToken<List<Object>>(){}));
        newsItem.setDeepAllNewsList(GsonProvider.fromJsonList(listItemBean.getGenre(), new TypeToken<List<Object>>(){}));
        newsItem.setDeepNewsDes(listItemBean.getSeries());  // Using series as deepNewsDes
        newsItem.setOldBody(listItemBean.getRank());  // Using rank as oldBody
        newsItem.setPageImages(GsonProvider.fromJsonList(listItemBean.getBadge(), new TypeToken<List<ImageInfo>>(){}));
        newsItem.setIsShow(listItemBean.getNote());  // Using note as isShow
        newsItem.setAttitudeIconType(listItemBean.getLevel());  // Using level as attitudeIconType
        newsItem.setHasAttitude(listItemBean.isHasAttitude());
        
        return newsItem;
    }
    
    // Create a NewsListBean from the two ids and the list key
    public static NewsListBean createItemKey(long itemId, long channelId, String listKey) {
        return new NewsListBean(itemId, channelId, listKey);
    }
    
    // Extract the page image URLs of a ListItem
    public static ArrayList<String> extractImageUrls(ListItem data) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < data.getPageImages().size(); i++) {
            imageUrls.add(data.getPageImages().get(i).getUrl());
        }
        return imageUrls;
    }

    /**
     * Mutates the given entity and returns that same instance. Unlike toEntity there is no null
     * check, so a null entity or newsItem throws NullPointerException. Every mapped column is
     * overwritten except cover (see below) and hasAttitude.
     */
    public static ListItemBean updateEntity(ListItemBean entity, NewsItem newsItem) {
        // Update all fields in the entity with the new values from newsItem
        entity.setType(newsItem.getShowType()); // Using showType as display type
        entity.setTitle(newsItem.getFromAvatar()); // Using fromAvatar as title
        entity.setSource(newsItem.getTitle()); // Using title as source
        entity.setSummary(newsItem.getContent());
        
        // Keep the stored body when the new one is empty
        if (!TextUtils.isEmpty(newsItem.getBody())) {
            entity.setCover(newsItem.getBody()); // Using body as cover
        }
        
        entity.setSubtitle(newsItem.getReleaseDate());
        entity.setTop(newsItem.isHasRead()); // Using hasRead as isTop
        entity.setCategory(newsItem.getCommentCount()); // Using commentCount as category
        entity.setContent(GsonProvider.toJsonList(newsItem.getVideos(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        entity.setExtra(GsonProvider.toJsonList(newsItem.getImages(), new TypeToken<List<com.prinolor.newsreader.domain.MediaItem>>(){}));
        entity.setLink(newsItem.getLink());
        entity.setDesc(GsonProvider.toJsonList(newsItem.getCovers(), new TypeToken<List<String>>(){}));
        entity.setPubDate(newsItem.getAttitudeNum()); // Using attitudeNum as pubDate
        entity.setTag(newsItem.getReadCount()); // Using readCount as tag
        entity.setImageUrl(newsItem.getFrom()); // Using from as imageUrl
        
        entity.setTitle(newsItem.getFromAvatar());
        entity.setAuthor(newsItem.getTopicAttendCount()); // Using topicAttendCount as author
        entity.setSourceUrl(GsonProvider.toJsonList(newsItem.getTopics(), new TypeToken<List<NewsItem>>(){}));
        entity.setThumbnail(GsonProvider.toJsonList(newsItem.getNewsSubList(), new TypeToken<List<NewsItem>>(){})); // Using newsSubList as thumbnail
        // Unlike toEntity, the id is set unconditionally, so a NewsItem without an id clears the
        // entity's id.
        entity.setId(newsItem.getItemId());
        entity.setStatus(newsItem.getSourceType());
        entity.setChannelId(newsItem.getPostId()); // Using postId as channelId
        entity.setRead(newsItem.isCollected()); // Using collected as isRead
        entity.setTime(newsItem.getCommunityId()); // Using communityId as time
        entity.setVideoUrl(newsItem.getBannerId()); // Using bannerId as videoUrl
        entity.setTagline(newsItem.getBannerTitle());
        entity.setShareUrl(newsItem.getBannerImg()); // Using bannerImg as shareUrl
        entity.setCount(newsItem.getBannerType()); // Using bannerType as count
        
        entity.setParentId(newsItem.getColumnId()); // Using columnId as parentId
        entity.setAudioUrl(newsItem.getColumnName()); // Using columnName as audioUrl
        entity.setStarred(newsItem.isShowChangeFontBtn()); // Using showChangeFontBtn as isStarred
        entity.setLang(GsonProvider.getGson().toJson(newsItem.getRecommendItemList()));
        entity.setQuote(GsonProvider.getGson().toJson(newsItem.getLatestComments())); // Using latestComments as quote
        entity.setPinned(newsItem.isShowBottomBar()); // Using showBottomBar as isPinned
        entity.setSaved(newsItem.isShowShareMenu()); // Using showShareMenu as isSaved
        entity.setLabel(GsonProvider.getGson().toJson(newsItem.getSpeechData()));
        entity.setReason(GsonProvider.getGson().toJson(newsItem.getReporterInfoList()));
        entity.setCached(newsItem.isShowColumnDesInfo()); // Using showColumnDesInfo as isCached
        entity.setSponsored(newsItem.isShowCopyRight()); // Using showCopyRight as isSponsored
        entity.setSortKey(newsItem.getTimestamp()); // Using timestamp as sortKey
        entity.setRegion(newsItem.getCommentNewsAssociatedLink());
        entity.setCity(GsonProvider.toJsonList(newsItem.getCommentNewsList(), new TypeToken<List<Object>>(){}));
        entity.setZone(GsonProvider.toJsonList(newsItem.getSpAllNewsList(), new TypeToken<List<Object>>(){}));
        entity.setGenre(GsonProvider.toJsonList(newsItem.getDeepAllNewsList(), new TypeToken<List<Object>>(){}));
        entity.setSeries(newsItem.getDeepNewsDes()); // Using deepNewsDes as series
        entity.setRank(newsItem.getOldBody()); // Using oldBody as rank
        entity.setBadge(GsonProvider.toJsonList(newsItem.getPageImages(), new TypeToken<List<ImageInfo>>(){}));
        entity.setNote(newsItem.getIsShow()); // Using isShow as note
        // The deleted flag is cleared on every update, whatever its stored value.
        entity.setDeleted(false);
        entity.setLevel(newsItem.getAttitudeIconType()); // Using attitudeIconType as level
        
        return entity;
    }
}
