package com.dalretec.modellib.data.model;

/**
 * The home page's floating ad: its images, the beacon link clicks are reported to, and the tag a
 * click on the ad routes.
 */
public class FloatAd {
    private Image adImage;
    private Image bgImage;
    private String link;
    private String target;

    public Image getAdImage() {
        return adImage;
    }

    public Image getBgImage() {
        return bgImage;
    }

    public String getLink() {
        return link;
    }

    public String getTarget() {
        return target;
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
