package com.dalretec.baselibs.utils;

import android.content.Context;

/**
 * Where a video is played from. The app keeps no video cache, so the player streams the URL itself.
 */
public class VideoCacheUtils {
    private static final VideoCacheUtils INSTANCE = new VideoCacheUtils();

    public static VideoCacheUtils getInstance() {
        return INSTANCE;
    }

    public String getProxyUrl(Context context, String url) {
        return url;
    }
}
