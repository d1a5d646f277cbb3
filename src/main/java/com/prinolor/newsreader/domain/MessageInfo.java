/*
 * Gson-mapped push message, holding the push's own title, text, image, date and id along with
 * details of the post it points to, such as title, source, URL, postId and sourceType. Two
 * constructors are shown: one sets only the type, the other copies every field from another
 * MessageInfo.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable{
	/**
	 * Type value 1; it is compared against type, which the int constructor sets.
	 */
	public static final int TYPE_SYS=1;

	@SerializedName(value = "PushType")//消息类型
	private Integer type;

	@SerializedName(value = "PushAlert")
	private String msgTitle;

	@SerializedName(value = "PushDesc")
	private String msgContent;

	@SerializedName(value = "Cover")
	private String msgImg;

	@SerializedName(value = "CreateTime")
	private String msgDate;

	/**
	 * Has no SerializedName, so Gson reads and writes it under the key "msgCount". It is also the
	 * only field here whose JSON key matches its field name.
	 */
	private String msgCount;

	@SerializedName(value = "PostCreateTime")
	private String newsDate;

	@SerializedName(value = "PostTitle")
	private String newsTitle;

	@SerializedName(value = "PostSource")
	private String from;

	@SerializedName(value = "PushWebUrl")
	private String url;

	@SerializedName(value = "PostId")
	private Long postId;

	@SerializedName(value = "SourceType")
	private Integer sourceType;

	@SerializedName(value = "PushId")
	private Long msgId;

	@SerializedName(value = "ShowType")
	private Integer showType;

	@SerializedName(value = "Images")
	private List<MediaItem> images;

	public String getFrom() {
		return from;
	}

	public List<MediaItem> getImages() {
		return images;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgCount() {
		return msgCount;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public Long getMsgId() {
		return msgId;
	}

	public String getMsgImg() {
		return msgImg;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public Long getPostId() {
		return postId;
	}

	public Integer getShowType() {
		return showType;
	}

	public Integer getSourceType() {
		return sourceType;
	}

	public Integer getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setImages(List<MediaItem> images) {
		this.images = images;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public void setMsgImg(String msgImg) {
		this.msgImg = msgImg;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setPostId(Long postId) {
		this.postId = postId;
	}

	public void setShowType(Integer showType) {
		this.showType = showType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Sets only type. Every other field starts null until JSON or a setter fills it.
	 */
	public MessageInfo(int type) {
		this.type=type;
	}

	/**
	 * Field-by-field copy. It requires info to be non-null, and getType() is unboxed into the
	 * int-typed assignment path only through the Integer field, so a null type is copied as null.
	 */
	public MessageInfo(MessageInfo info) {
		this.type=info.getType();
		this.msgTitle=info.getMsgTitle();
		this.msgContent=info.getMsgContent();
		this.msgImg=info.getMsgImg();
		this.msgCount=info.getMsgCount();
		this.msgDate=info.getMsgDate();
		this.newsDate=info.getNewsDate();
		this.newsTitle=info.getNewsTitle();
		this.from=info.getFrom();
		this.url=info.getUrl();
		this.postId=info.getPostId();
		this.sourceType=info.getSourceType();
		this.msgId=info.getMsgId();
		this.showType=info.getShowType();
        // Shallow copy: the new object shares the same images list and MediaItem instances, so
        // changes to that list show through both objects.
        this.images=info.getImages();
	}
}
