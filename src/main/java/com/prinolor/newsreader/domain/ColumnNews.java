/*
 * Pairs one column's header info with its list of news items. Both fields are plain, with no
 * SerializedName mapping.
 */
package com.prinolor.newsreader.domain;

import java.util.List;

public class ColumnNews {
	private ColumnInfo columnInfo;
	private List<NewsItem> newsList;
	
	public ColumnInfo getColumnInfo() {
		return columnInfo;
	}
	public List<NewsItem> getNewsList() {
		return newsList;
	}
	public void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}
	public void setNewsList(List<NewsItem> newsList) {
		this.newsList = newsList;
	}
	
	
}
