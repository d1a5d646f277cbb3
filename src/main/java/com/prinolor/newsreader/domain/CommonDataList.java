/*
 * Generic holder that pairs a header list with a normal list of the same element type T; both
 * start null and are stored by reference as given, with no copying.
 */
package com.prinolor.newsreader.domain;

import java.util.List;

/**
 * <p>描述：数据包装类。
 */
public class CommonDataList<T> {

    /**
     * 普通数据列表
     */
    private List<T> normalList;

    /**
     * 头部数据列表
     */
    private List<T> headerList;

    public List<T> getHeaderList() {
        return headerList;
    }

    public List<T> getNormalList() {
        return normalList;
    }

    public void setHeaderList(List<T> headerList) {
        this.headerList = headerList;
    }

    public void setNormalList(List<T> normalList) {
        this.normalList = normalList;
    }
}
