/*
 * Request body listing items under "collects", each reduced to a post id and a source type. create
 * copies those two values from every ListItem into a new CollectItem, in list order, and the
 * private constructor makes create the only way to build one.
 */
package com.prinolor.newsreader.request;

import com.prinolor.newsreader.domain.ListItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CollectsRequest {
    @SerializedName("collects")
    private List<CollectItem> collects;

    private CollectsRequest(List<CollectItem> collects) {
        this.collects = collects;
    }

    public static CollectsRequest create(List<ListItem> collects) {
        // An empty input yields an empty collects list, while a null input throws as soon as
        // size() is called on it.
        List<CollectItem> collectItems = new ArrayList<>();
        for (int i = 0; i < collects.size(); i++) {
            collectItems.add(new CollectItem(collects.get(i).getPostId(),
                    collects.get(i).getSourceType()));
        }
        return new CollectsRequest(collectItems);
    }

    public static class CollectItem {
        @SerializedName("postId")
        long postId;
        @SerializedName("sourceType")
        int sourceType;

        public CollectItem(long postId, int sourceType) {
            this.postId = postId;
            this.sourceType = sourceType;
        }
    }
}
