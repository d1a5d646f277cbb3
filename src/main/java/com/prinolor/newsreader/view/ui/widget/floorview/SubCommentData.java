/*
 * Holds one top-level comment with its replies for the floor list, and reads the reply list by
 * index.
 */
package com.prinolor.newsreader.view.ui.widget.floorview;

import com.prinolor.newsreader.domain.CommentItem;

import java.util.Collections;
import java.util.List;

/**
 * 楼层数据：a top-level comment and the replies shown as floors under it, in list order.
 */
public class SubCommentData {

    private final CommentItem parent;
    private final List<CommentItem> subComments;

    public SubCommentData(CommentItem parent, List<CommentItem> subComments) {
        this.parent = parent;
        // A null list becomes an empty one, so size() returns 0; a given list is kept as the same
        // reference, so later changes to it show through.
        this.subComments = subComments != null ? subComments : Collections.<CommentItem>emptyList();
    }

    public CommentItem getParent() {
        return parent;
    }

    public int size() {
        return subComments.size();
    }

    public CommentItem get(int index) {
        // Indexes outside 0..size()-1 throw from the list.
        return subComments.get(index);
    }
}
