/*
 * Groups news items into TopicsListViewModel buckets by formatted release date, keeping the input
 * order.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DataTransformer {
    /**
     * A new bucket starts whenever an item's date differs from the last accepted item's, so only
     * runs of equal dates merge: dates A, A, B give two buckets, but A, B, A give three.
     */
    public static List<TopicsListViewModel> transform(List<NewsItem> newsItems){
        List<TopicsListViewModel> topicsListViewModels=new ArrayList<>();
        if(newsItems==null||newsItems.size()<=0){
            return topicsListViewModels;
        }
        try{
            // The release date string is parsed as a number and scaled by 1000 before formatting;
            // if the first item fails here, the outer catch returns an empty list.
            String currentDate=AppUtils.formatDate(Long.valueOf(newsItems.get(0).getReleaseDate())*1000);
            TopicsListViewModel currentDateModel=new TopicsListViewModel();
            topicsListViewModels.add(currentDateModel);
            int currentIdx=0;

            for(int i=0;i<newsItems.size();i++){
                NewsItem newsItem=newsItems.get(i);
                String newsDate;
                try{
                    newsDate=AppUtils.formatDate(Long.valueOf(newsItem.getReleaseDate())*1000);
                }catch (NumberFormatException e){
                    Logger.e(e.getMessage());
                    // An unparsable item is skipped and leaves currentDate unchanged, so the next
                    // item is compared with the last good date.
                    continue;
                }
                if(!currentDate.equals(newsDate)){
                    currentDateModel=new TopicsListViewModel();
                    topicsListViewModels.add(currentDateModel);
                    currentIdx++;
                }
                TopicsListViewModel viewModel=topicsListViewModels.get(currentIdx);
                if(viewModel.getTopicsList()==null){
                    viewModel.setTopicsList(new ArrayList<NewsItem>());
                }
                viewModel.setDate(newsDate);
                viewModel.getTopicsList().add(newsItem);
                currentDate=newsDate;
            }
        }catch (NumberFormatException e){
            Logger.e(e.getMessage());
            e.printStackTrace();
        }
        return topicsListViewModels;
    }
}
