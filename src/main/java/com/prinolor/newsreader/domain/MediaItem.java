/*
 * Gson-mapped media entry with a description, link, thumbnail, duration, resized link, date and an
 * untyped extra value. Two items count as equal when their link, description and thumbnail match,
 * and hashCode is built from the same three fields. The copy constructor copies five of the
 * fields.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItem implements Serializable{

	/**
	 * Defaults to an empty string, so a new item has a non-null description unless JSON or a
	 * setter supplies null.
	 */
	@SerializedName("Des")
	private String description="";

	@SerializedName("Link")
	private String link;

	@SerializedName("Thumb")
	private String thumbnail;

	@SerializedName("Duration")
	private Integer duration;

	@SerializedName("ResizeLink")
	private String resizeLink;

	@SerializedName("Date")
	private String date;

	@SerializedName("yuanben")
	private Object object;

	/**
	 * Null-safe string comparison: two nulls are equal, and a null never equals a non-null value.
	 */
	private boolean equalsStr(String str1, String str2) {
		if (null == str1 && null == str2) {
			return true;
		} else if (null != str1 && str1.equals(str2)) {
			return true;
		} else {
			return false;
		}
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Uses instanceof, so a subclass instance can compare equal to a MediaItem. Duration,
		// resizeLink, date and object are ignored.
		if (o instanceof MediaItem) {
			MediaItem item = (MediaItem) o;
			if (equalsStr(this.link, item.link)
					&& equalsStr(this.description, item.description)
					&& equalsStr(this.thumbnail, item.thumbnail)) {
				return true;
			}
		}
		return false;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDuration() {
		return duration;
	}

	public String getLink() {
		return link;
	}

	public Object getObject() {
		return object;
	}

	public String getResizeLink() {
		return resizeLink;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	@Override
	public int hashCode() {
		// Mixes the same three fields that equals compares, counting null as 0, so equal items get
		// equal hashes. For example, with every field null the result is 17 × 31 × 31 × 31 =
		// 506447.
		int result = 17;
		result = 31 * result + ((link == null ? 0 : link.hashCode()));
		result = 31 * result + ((description == null ? 0 : description.hashCode()));
		result = 31 * result + ((thumbnail == null ? 0 : thumbnail.hashCode()));
		return result;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setResizeLink(String resizeLink) {
		this.resizeLink = resizeLink;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public MediaItem() {
	}

	/**
	 * Copies link, description, thumbnail, resizeLink and date only. Duration and object stay null
	 * in the copy, so the copy still equals its source.
	 */
	public MediaItem(MediaItem item) {
		this.setLink(item.getLink());
		this.setDescription(item.getDescription());
		this.setThumbnail(item.getThumbnail());
		this.setResizeLink(item.getResizeLink());
		this.setDate(item.getDate());
	}
}
