package com.dalretec.modellib.data.model;

/**
 * A share the server offers: the image and the app ids of the platforms to share it to.
 */
public class ShareData {
    public String image;
    public Platform wechat;
    public Platform qq;

    public static class Platform {
        public String appId;
    }
}
