/*
 * Holds one group of news items under a string key; transform turns a key-to-list map into one
 * such group per entry.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.NewsItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DailyNewsDetailViewModel {
    private String key;
    private List<NewsItem> dataList;
    public DailyNewsDetailViewModel(String key,List<NewsItem> list){
        this.key=key;
        this.dataList=list;
    }

    public List<NewsItem> getDataList() {
        return dataList;
    }

    public String getKey() {
        return key;
    }

    public void setDataList(List<NewsItem> dataList) {
        this.dataList = dataList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A LinkedHashMap iterates in insertion order, so groups come out in the order the map was
     * filled; each list is stored as given, not copied.
     */
    public static List<DailyNewsDetailViewModel> transform(LinkedHashMap<String,List<NewsItem>> dataMap){
        List<DailyNewsDetailViewModel> viewModels=new ArrayList<>();
       for(Map.Entry<String,List<NewsItem>> entry:dataMap.entrySet()){
           viewModels.add(new DailyNewsDetailViewModel(entry.getKey(),entry.getValue()));
       }
        return viewModels;
    }



}
