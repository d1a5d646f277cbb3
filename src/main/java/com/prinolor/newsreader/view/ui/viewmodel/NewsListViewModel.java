/*
 * Wraps news items for a multi-type feed, deciding which items are shown and which layout each row
 * uses. transform keeps only items whose show type is in SHOW_TYPE_SUPPORT, getItemType may swap
 * in a derived layout, and transformViewModels unwraps rows back to items. Equality and hashing
 * follow the wrapped item.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.domain.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListViewModel implements MultiItemEntity {
    public static final int TYPE_NEWS_NORMAL=1;
    public static final int TYPE_NEWS_ONE_PIC=2;
    public static final int TYPE_NEWS_THREE_PICS=3;
    public static final int TYPE_NEWS_MULTI_PICS=4;
    public static final int TYPE_NEWS_VIDEO=5;
    public static final int TYPE_TOPICS=6;
    public static final int TYPE_NEWS_SPECIAL=7;
    public static final int TYPE_THIRD_THREE_PICS=8;
    public static final int TYPE_THIRD_ONE_PICS=9;
    public static final int TYPE_NEWS_NO_PIC=16;
    public static final int TYPE_NEWS_SP_NEWS_MINI_6_RATIO_1=22;
    public static final int TYPE_NEWS_SP_NEWS_MINI_3_RATIO_1=23;
    public static final int TYPE_NEWS_SHORT_VIDEOS=18;
    public static final int TYPE_NEWS_VERTICAL_CAROUSEL=201;
    public static final int TYPE_NEWS_DAILY_AM=202;
    public static final int TYPE_NEWS_DAILY_PM=203;
    public static final int TYPE_REC_NEWS=204;
    public static final int TYPE_NEWS_BANNER=208;

    public static final int TYPE_NEWS_LEADER_NEWS_HEADER=2201;
    public static final int TYPE_NEWS_LEADER_NEWS=2202;
    //添加其他的类型
    public static final int TYPE_NEWS_SHORT_VIDEOS_SMALL=1006;
    public static final int TYPE_WEATHER_AND_TRAFFIC=10001;
    public static final int TYPE_GOV_SERVICE_LIST=10002;
    public static final int TYPE_CULTURE_NEWS_TAG=90000;
    public static final int TYPE_NEWS_SP_VIEW_16DP=90001;
    /**
     * TYPE_NEWS_LEADER_NEWS_CATEGORY is not in SHOW_TYPE_SUPPORT, so transform drops items
     * carrying it.
     */
    public static final int TYPE_NEWS_LEADER_NEWS_CATEGORY=90002;

    //添加其他的类型
    public static final int[] SHOW_TYPE_SUPPORT={
            TYPE_NEWS_NORMAL,
            TYPE_NEWS_ONE_PIC,
            TYPE_NEWS_THREE_PICS,
            TYPE_NEWS_MULTI_PICS,
            TYPE_NEWS_VIDEO,
            TYPE_TOPICS,
            TYPE_NEWS_SPECIAL,
            TYPE_THIRD_THREE_PICS,
            TYPE_THIRD_ONE_PICS,
            TYPE_NEWS_NO_PIC,
            TYPE_NEWS_SHORT_VIDEOS,
            TYPE_NEWS_SP_NEWS_MINI_6_RATIO_1,
            TYPE_NEWS_SP_NEWS_MINI_3_RATIO_1,
            TYPE_NEWS_VERTICAL_CAROUSEL,
            TYPE_NEWS_DAILY_AM,
            TYPE_NEWS_DAILY_PM,
            TYPE_REC_NEWS,
            TYPE_NEWS_BANNER,
            TYPE_NEWS_LEADER_NEWS_HEADER,
            TYPE_NEWS_LEADER_NEWS,
            TYPE_NEWS_SHORT_VIDEOS_SMALL,
            TYPE_WEATHER_AND_TRAFFIC,
            TYPE_GOV_SERVICE_LIST,
            TYPE_CULTURE_NEWS_TAG,
            TYPE_NEWS_SP_VIEW_16DP
    };

    private final NewsItem newsItem;
    /**
     * Fixed per row at creation; only short-video rows read it.
     */
    private final boolean isSearchMode;
    private boolean isSelected =false;

    private NewsListViewModel(NewsItem newsItem,boolean isSearchMode){
        this.newsItem=newsItem;
        this.isSearchMode=isSearchMode;
    }

    /**
     * Linear scan of SHOW_TYPE_SUPPORT: TYPE_NEWS_NO_PIC is listed and returns true,
     * TYPE_NEWS_LEADER_NEWS_CATEGORY is not and returns false.
     */
    public static boolean isSupportShowType(int showType){
        for(int i=0;i<SHOW_TYPE_SUPPORT.length;i++){
            if(showType==SHOW_TYPE_SUPPORT[i]){
                return true;
            }
        }
        return false;
    }

    public static List<NewsListViewModel> transform(List<NewsItem> newsItems){
        return transform(newsItems,false);
    }

    /**
     * Unsupported items are dropped, so the result can be shorter than the input and its indexes
     * need not line up with newsItems.
     */
    public static List<NewsListViewModel> transform(List<NewsItem> newsItems,boolean isSearchMode){
        List<NewsListViewModel> newsListViewModels=new ArrayList<>();
        for(int i=0;i<newsItems.size();i++){
            if(isSupportShowType(newsItems.get(i).getShowType())){
                newsListViewModels.add(new NewsListViewModel(newsItems.get(i),isSearchMode));
            }

        }
        return newsListViewModels;
    }

    /**
     * Returns a new list with the same items in the same order; the items themselves are shared.
     */
    public static List<NewsItem> transformNewsItem(List<NewsItem> newsItems){
        List<NewsItem> listItems=new ArrayList<>();
        for(NewsItem item:newsItems){
            listItems.add(item);
        }
        return listItems;
    }


    /**
     * Reverses transform, returning the rows' items in row order.
     */
    public static List<NewsItem> transformViewModels(List<NewsListViewModel> viewModels){
        List<NewsItem> newsItems=new ArrayList<>();
        for(NewsListViewModel viewModel:viewModels){
            newsItems.add(viewModel.getNewsItem());
        }
        return newsItems;
    }

    /**
     * Checks run in order: a normal or one-picture item with no covers becomes TYPE_NEWS_NO_PIC; a
     * short-video item becomes TYPE_NEWS_SHORT_VIDEOS_SMALL in search mode, else
     * TYPE_NEWS_SHORT_VIDEOS; any other item keeps its show type.
     */
    @Override
    public int getItemType() {
        if((newsItem.getShowType()==NewsListViewModel.TYPE_NEWS_NORMAL||newsItem.getShowType()==NewsListViewModel.TYPE_NEWS_ONE_PIC)&&(newsItem.getCovers()==null||newsItem.getCovers().size()<=0)){
            return NewsListViewModel.TYPE_NEWS_NO_PIC;
        }else if(newsItem.getShowType()==NewsListViewModel.TYPE_NEWS_SHORT_VIDEOS){
            // Each call sets every sub-item's show type to TYPE_NEWS_SHORT_VIDEOS, changing the
            // shared sub-items themselves, not only this row.
            if(newsItem.getNewsSubList()!=null){
                for(int i=0;i<newsItem.getNewsSubList().size();i++){
                    newsItem.getNewsSubList().get(i).setShowType(NewsListViewModel.TYPE_NEWS_SHORT_VIDEOS);
                }
            }
            if(isSearchMode){
                return TYPE_NEWS_SHORT_VIDEOS_SMALL;
            }else{
                return NewsListViewModel.TYPE_NEWS_SHORT_VIDEOS;
            }
        }else{
            return newsItem.getShowType();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof NewsListViewModel)){
            return false;
        }
        return getNewsItem().equals(((NewsListViewModel) obj).getNewsItem());
    }

    /**
     * Uses only the news item, matching equals, so rows for equal items collide whatever their
     * selected or search-mode state.
     */
    @Override
    public int hashCode() {
        return getNewsItem().hashCode();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }
}
