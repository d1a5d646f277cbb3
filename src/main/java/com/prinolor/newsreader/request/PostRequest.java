package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for publishing content, with an optional subject, text, image list and video. of sets all
 * four. ofContent sets only the text and images, leaving subjectId and video null. The images list
 * is stored by reference, so changes the caller makes later appear when it is serialized.
 */
public class PostRequest {

    @SerializedName("subjectId")
    private Long subjectId;

    @SerializedName("content")
    private String content;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("video")
    private String video;

    private PostRequest(Long subjectId, String textContent, List<String> images, String video) {
        this.content = textContent;
        this.images = images;
        this.subjectId = subjectId;
        this.video = video;
    }

    public static PostRequest of(Long subjectId, String txt, List<String> images, String video) {
        return new PostRequest(subjectId, txt, images, video);
    }

    public static PostRequest ofContent(String txt, List<String> images) {
        return new PostRequest(null, txt, images, null);
    }
}
