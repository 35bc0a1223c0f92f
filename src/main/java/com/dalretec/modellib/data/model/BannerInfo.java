package com.dalretec.modellib.data.model;

/**
 * The banners of one place in the app (user/banner.php?pos=...).
 */
public class BannerInfo {
    /** No banners: what a failed load shows. */
    public static final BannerInfo EMPTY = new BannerInfo();

    private String type;
    private String image;

    /** How the home page shows the place: "image" among the slides, "webview" in the banner row. */
    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
