/*
 * Adapts comment items to a multi-type list: each entry reports showType as its item type, which
 * defaults to COMMENT, while header rows carry another type and no comment.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.domain.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class CommentViewModel implements MultiItemEntity {
    public static final int ALL_TAG=18;
    public static final int HOT_TAG=17;
    public static final int COMMENT=19;
    private CommentItem commentItem;
    private int showType=COMMENT;

    public CommentViewModel(CommentItem commentItem){
        this.commentItem=commentItem;
    }

    /**
     * The header row has a null comment item, so getCommentItem returns null for it and callers
     * must check the type before reading the comment.
     */
    public static CommentViewModel buildAllTag(){
        CommentViewModel model=new CommentViewModel(null);
        model.setShowType(ALL_TAG);
        return model;
    }

    /**
     * Wraps every item as a plain COMMENT row; no header rows are added here.
     */
    public static List<CommentViewModel> transform(List<CommentItem> commentItems){
        List<CommentViewModel> commentViewModels=new ArrayList<>();
        for(CommentItem commentItem:commentItems){
            commentViewModels.add(new CommentViewModel(commentItem));
        }
        return commentViewModels;
    }

    public CommentItem getCommentItem() {
        return commentItem;
    }

    @Override
    public int getItemType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
