/*
 * Wraps one nullable id under the capitalized key Id. The private constructor leaves of as the
 * only way to create one.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class IdRequest {
    @SerializedName("Id")
    private Long id;

    public static IdRequest of(Long id){
        IdRequest request = new IdRequest();
        request.id = id;
        return request;
    }

    private IdRequest() {
    }

    public Long getId() {
        return id;
    }
}
