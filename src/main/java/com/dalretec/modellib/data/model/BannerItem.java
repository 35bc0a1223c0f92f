package com.dalretec.modellib.data.model;

/**
 * One banner: its image and the tag a click routes.
 */
public class BannerItem {
    private String imageUrl;
    private String action;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
