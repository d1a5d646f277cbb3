/*
 * Keeps unsent comment text in memory in two static maps, one keyed by news id and one by reply
 * id. Each map is created on its first put, so before that gets return null and removes do
 * nothing. The contents last only as long as the process.
 */
package com.prinolor.newsreader.util;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class CommentCache {
    private static HashMap<Long, String> newsComments;
    private static HashMap<Long, String> replyComments;

    private CommentCache(){}

    public static void removeNewsComment(Long newsId){
        Logger.d("remove comment cache for news id = " + newsId);
        // Removing an id that was never stored does nothing beyond the first log line.
        if(newsComments != null && newsComments.containsKey(newsId)){
            Logger.d("remove comment cache from map id = " + newsId);
            newsComments.remove(newsId);
            Logger.d("deleteDraft draftCommentMap size =  " + newsComments.size() );
        }
    }

    public static void removeReplyComment(Long replyId){
        Logger.d("remove comment cache for news reply id = " + replyId);
        if(replyComments != null && replyComments.containsKey(replyId)){
            replyComments.remove(replyId);
        }
    }

    public static String getNewsComment(Long refId){
        if(newsComments != null){
            return newsComments.get(refId);
        }
        return null;
    }

    public static String getReplyComment(Long refId){
        if(replyComments != null){
            return replyComments.get(refId);
        }
        return null;
    }

    public static void putNewsComment(Long newsId, String comment){
        Logger.d("put comment cache for news id = " + newsId);
        if(newsComments == null){
            newsComments = new HashMap<>();
        }
        // A second put for the same id replaces the earlier text.
        newsComments.put(newsId,comment);
        Logger.d(" putCommentDraft draftCommentMap size =  " + newsComments.size());
    }

    public  static void putReplyComment(Long replyId, String comment){
        Logger.d("put comment cache for reply id = " + replyId);
        if(replyComments == null){
            replyComments = new HashMap<>();
        }
        // Same replace-on-put rule as for news comments, in the separate reply map.
        replyComments.put(replyId, comment);
    }
}
