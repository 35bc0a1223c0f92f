package com.dalretec.modellib.data.model;

import java.util.Collections;
import java.util.List;

/**
 * The banners of one place in the app (user/banner.php?pos=...).
 */
public class BannerInfo {
    /** No banners: what a failed load shows. */
    public static final BannerInfo EMPTY = new BannerInfo();

    private List<BannerItem> banners = Collections.emptyList();

    public List<BannerItem> getBanners() {
        return banners;
    }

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
