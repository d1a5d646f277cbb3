/*
 * Builds image-and-title header entries from government service items; the constructor is private,
 * so transformGovServiceItems is the only way to create them.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.GovernmentServiceItem;

import java.util.ArrayList;
import java.util.List;

public class ListHeaderViewModel {
    private String image;
    private String title;

    private ListHeaderViewModel(String image,String title){
        this.image=image;
        this.title=title;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Yields one entry per item, in input order, built from the item's icon and jump URL.
     */
    public static List<ListHeaderViewModel> transformGovServiceItems(List<GovernmentServiceItem> items){
        List<ListHeaderViewModel> viewModels = new ArrayList<>();
        for(GovernmentServiceItem item:items){
            viewModels.add(new ListHeaderViewModel(item.getIcon(),item.getJumpUrl()));
        }
        return viewModels;
    }
}
