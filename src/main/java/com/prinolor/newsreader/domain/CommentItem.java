package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The fixed serialVersionUID keeps older serialized forms readable as long as fields are only
 * added.
 */
public class CommentItem implements Serializable{
	
	private static final long serialVersionUID = -5157203420243833158L;
		
	/**
	 * A Long, so it stays null when there is no reply target. userId is a primitive and reads 0
	 * when absent.
	 */
	@SerializedName("to_user_id")
	private Long replyToUserId;  		//被回复用户ID
	
	@SerializedName("to_nick_name")
	private String replyToUserName;     //被回复用户名称
	
	@SerializedName("to_user_cancelled")
	private boolean replyUserAccountClosed;   //被回复用户是否注销账号
	
	@SerializedName("user_cancelled")
	private boolean userAccountClosed;   //评论用户是否注销
	
	@SerializedName("user_id")
	private long userId;				//评论用户ID
	
	@SerializedName("user_avatar")
	private String commentUserAvatar;  	//评论用户头像地址
	/** 评论用户名称 */
	@SerializedName("nick_name")
	private String commentUserName;     
	
	@SerializedName("my_comment_content")
	private String replyContent;        //回复内容
	/** 来源渠道 */
	@SerializedName("source")
	private String from;                
	/** 评论内容 */
	@SerializedName("comment_content")
	private String content;
	/** 评论时间 */
	@SerializedName("create_time")
	private String date;
	/** 发表评论的新闻时间 */
	@SerializedName("post_create_time")
	private String newsDate;
	
	/** 点赞数 */
	@SerializedName("zan_num")
	private String favoriteCount;      
	
	/** 点赞状态 */  
	@SerializedName("zan_status") 
	private int isFavorite;	
	
	/** 该评论是否被删除 */
	@SerializedName("delete")
	private int isDeleted;         

	/** 子评论 */
	@SerializedName("child_list")
	private List<CommentItem> subComment;		
	/** 评论在服务端的ID */
	@SerializedName("comment_id")
	private Long commentId;	          
	
	@SerializedName("post")
	private NewsItem newsItem;		//所评论的新闻
	/** 状态 */
	@SerializedName("status")
	private int status = 1;	
	

	public boolean isUserAccountClosed() {
		return userAccountClosed;
	}

	/**
	 * @return the replyToUserId
	 */
	public Long getReplyToUserId() {
		return replyToUserId;
	}

	/**
	 * @param replyToUserId
	 *            the replyToUserId to set
	 */
	public void setReplyToUserId(Long replyToUserId) {
		this.replyToUserId = replyToUserId;
	}

	/**
	 * @return the replyToUserName
	 */
	public String getReplyToUserName() {
		return replyToUserName;
	}

	/**
	 * @param replyToUserName
	 *            the replyToUserName to set
	 */
	public void setReplyToUserName(String replyToUserName) {
		this.replyToUserName = replyToUserName;
	}

	/**
	 * @return the commentUserAvatar
	 */
	public String getCommentUserAvatar() {
		return commentUserAvatar;
	}

	/**
	 * @param commentUserAvatar
	 *            the commentUserAvatar to set
	 */
	public void setCommentUserAvatar(String commentUserAvatar) {
		this.commentUserAvatar = commentUserAvatar;
	}

	/**
	 * @return the commentUserName
	 */
	public String getCommentUserName() {
		return commentUserName;
	}

	/**
	 * @param commentUserName
	 *            the commentUserName to set
	 */
	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}

	/**
	 * @return the replyContent
	 */
	public String getReplyContent() {
		return replyContent;
	}

	/**
	 * @param replyContent
	 *            the replyContent to set
	 */
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	/**
	 * 获取评论来源渠道
	 * 
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * 设置评论来源渠道
	 * 
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * 获取评论内容
	 * 
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置评论内容
	 * 
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取评论状态
	 * 
	 * @return the status
	 */
	public int getStatus() {
		// The field starts at 1, and Gson keeps that value when "status" is absent.
		return status;
	}

	/**
	 * 设置评论状态
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 获取评论时间
	 * 
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * 设置评论时间
	 * 
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	/**
	 * 获取子评论
	 * 
	 * @return the subComment
	 */
	public List<CommentItem> getSubComment() {
		return subComment;
	}

	/**
	 * 设置子评论
	 * 
	 * @param subComment
	 *            the subComment to set
	 */
	public void setSubComment(List<CommentItem> subComment) {
		this.subComment = subComment;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	/**
	 * Returns the raw zan_status int, not a boolean.
	 */
	public int isFavorite() {
		return isFavorite;
	}

	public void setFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	/**
	 * 获取评论的服务端ID
	 * 
	 * @return the commentId
	 */
	public Long getCommentId() {
		return commentId;
	}

	/**
	 * 设置评论的服务端ID
	 * 
	 * @param commenttId
	 *            the commentId to set
	 */
	public void setCommentId(Long commenttId) {
		this.commentId = commenttId;
	}

	/**
	 * @return the newsItem
	 */
	public NewsItem getNewsItem() {
		return newsItem;
	}

	/**
	 * @param newsItem
	 *            the newsItem to set
	 */
	public void setNewsItem(NewsItem newsItem) {
		this.newsItem = newsItem;
	}

	/**
	 * The raw "delete" value as an int.
	 */
	public int getIsDeleted() {
		return isDeleted;
	}

	public boolean isReplyUserAccountClosed() {
		return replyUserAccountClosed;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Two comments are equal when their server IDs match, and also when both IDs are null.
	 * Content, status and children are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof CommentItem)){
			return false;
		}	
		CommentItem item = (CommentItem)obj ;
		return Objects.equals(getCommentId(), item.getCommentId());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getCommentId());
	}
}
