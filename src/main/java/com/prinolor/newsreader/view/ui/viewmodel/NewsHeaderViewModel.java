/*
 * Builds header entries pairing a title and image URL with a typed payload, from news items or
 * government service items. The constructor is private, so the three static builders are the only
 * way to create entries, and each yields one entry per input item in input order.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsHeaderViewModel<T> {
    private String title;
    private String imageUrl;
    private T data;

    private NewsHeaderViewModel(String title,String imageUrl,T data){
        this.imageUrl=imageUrl;
        this.title=title;
        this.data=data;

    }

    public T getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The image is the first cover, or null when covers is null or empty; the payload is the news
     * item itself.
     */
    public static List<NewsHeaderViewModel<NewsItem>> buildNewsHeader(List<NewsItem> newsItems){
        List<NewsHeaderViewModel<NewsItem>> newsHeaderViewModels=new ArrayList<>();
        for(NewsItem headerItem:newsItems){
            newsHeaderViewModels.add(new NewsHeaderViewModel<>(
                    headerItem.getTitle(),
                    headerItem.getCovers()!=null&&!headerItem.getCovers().isEmpty()?headerItem.getCovers().get(0):null,
                    headerItem));
        }
        return newsHeaderViewModels;
    }

    /**
     * Uses the item's icon as the image and keeps the item itself as payload.
     */
    public static List<NewsHeaderViewModel<GovernmentServiceItem>> buildGovServiceHeader(List<GovernmentServiceItem> newsItems){
        List<NewsHeaderViewModel<GovernmentServiceItem>> newsHeaderViewModels=new ArrayList<>();
        for(GovernmentServiceItem headerItem:newsItems){
            newsHeaderViewModels.add(new NewsHeaderViewModel<>(
                    headerItem.getTitle(),
                    headerItem.getIcon(),
                    headerItem));
        }
        return newsHeaderViewModels;
    }

    /**
     * Each news item is rewritten as a new GovernmentServiceItem from its title, icon, jump URL
     * and open value, so culture headers carry the same payload type as government service
     * headers.
     */
    public static List<NewsHeaderViewModel<GovernmentServiceItem>> buildCultureHeader(List<NewsItem> newsItems){
        List<NewsHeaderViewModel<GovernmentServiceItem>> newsHeaderViewModels=new ArrayList<>();
        for(NewsItem headerItem:newsItems){
            newsHeaderViewModels.add(new NewsHeaderViewModel<>(
                    headerItem.getTitle(),
                    headerItem.getIcon(),
                    new GovernmentServiceItem(headerItem.getTitle(),headerItem.getIcon(),headerItem.getJumpUrl(),headerItem.getOpen())));
        }
        return newsHeaderViewModels;
    }


}
