package com.dalretec.modellib.data.model;

/** A photo of a user's album or post: its image URL. */
public class Photo {
    private String url;

    public Photo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
