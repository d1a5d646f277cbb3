/*
 * Models rows of a search-history list: one row per saved query plus an action row for clearing
 * history, told apart by the type returned as the item type.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryViewModel implements MultiItemEntity {
    private String text;
    private int type;

    public static final int TYPE_SEARCH_HISTORY=1;
    public static final int TYPE_REMOVE_HISTORY=2;

    private SearchHistoryViewModel(String text,int type){
        this.text=text;
        this.type=type;
    }

    public String getText() {
        return text;
    }

    public static SearchHistoryViewModel buildHistoryItem(String text){
        return new SearchHistoryViewModel(text,TYPE_SEARCH_HISTORY);
    }

    /**
     * The remove row carries no query and is recognised only by TYPE_REMOVE_HISTORY.
     */
    public static SearchHistoryViewModel buildRemoveItem(){
        return new SearchHistoryViewModel("",TYPE_REMOVE_HISTORY);
    }

    /**
     * Builds history rows only, in input order; adding the remove row is up to the caller.
     */
    public static List<SearchHistoryViewModel> transform(List<String> history){
        List<SearchHistoryViewModel> searchHistoryViewModels=new ArrayList<>();
        for(String item:history){
            searchHistoryViewModels.add(buildHistoryItem(item));
        }
        return searchHistoryViewModels;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
