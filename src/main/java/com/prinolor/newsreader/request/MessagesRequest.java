/*
 * Sends the given message ids under the Messages key. of stores the caller's array itself rather
 * than a copy, so later changes to that array appear when the request is serialized.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class MessagesRequest {

    @SerializedName("Messages")
    private Long[] messages;

    private MessagesRequest(Long[] messages) {
        this.messages = messages;
    }

    public static MessagesRequest of(Long[] ids){
        return new MessagesRequest(ids);
    }
}
