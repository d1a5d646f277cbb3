/*
 * Wraps community posts for a multi-type list, choosing a layout from each post's media and
 * tracking a selected flag per row. transform wraps raw posts, and transformViewModels turns
 * wrapped posts back into ListItem entries built from post id and source type.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CommunityNewsViewModel implements MultiItemEntity {
    public static final int ONE_PIC = 1;
    public static final int MULTI_PIC = 2;
    public static final int VIDEO = 3;

    private CommunityNewsItem communityNewsItem;
    private boolean isSelected=false;

    public CommunityNewsViewModel(CommunityNewsItem communityNewsItem){
        this.communityNewsItem=communityNewsItem;
    }

    public CommunityNewsItem getCommunityNewsItem() {
        return communityNewsItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static List<CommunityNewsViewModel> transform(List<CommunityNewsItem> communityNewsItems){
        List<CommunityNewsViewModel> viewModels=new ArrayList<>();
        for(int i=0;i<communityNewsItems.size();i++){
            CommunityNewsItem newsItem=communityNewsItems.get(i);
            viewModels.add(new CommunityNewsViewModel(newsItem));
        }
        return viewModels;
    }

    public static List<ListItem> transformViewModels(List<CommunityNewsViewModel> viewModels){
        List<ListItem> channelViewModels=new ArrayList<>();
        for(CommunityNewsViewModel viewModel:viewModels){
            // Only the post id and source type are passed; the first and last arguments to
            // ListItem.build are always null here.
            channelViewModels.add(ListItem.build(null,viewModel.getCommunityNewsItem().getPostId(),viewModel.getCommunityNewsItem().getSourceType(),null));
        }
        return channelViewModels;
    }

    /**
     * Video is checked first, so a post with a video and three images is VIDEO; two or more images
     * give MULTI_PIC, while one image, none or a null image list give ONE_PIC.
     */
    @Override
    public int getItemType() {
        if(!TextUtils.isEmpty(communityNewsItem.getVideo())){
            return VIDEO;
        }else if(communityNewsItem.getImg()!=null&&communityNewsItem.getImg().size()>1){
            return MULTI_PIC;
        }else {
            return ONE_PIC;
        }
    }

    /**
     * Two wrappers are equal when their posts are equal, whatever their selected flags.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof CommunityNewsViewModel)){
            return false;
        }
        return getCommunityNewsItem().equals(((CommunityNewsViewModel) obj).getCommunityNewsItem());
    }
}
