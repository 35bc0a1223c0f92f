package com.dalretec.baselibs.utils;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows images through ImageLoader2; a file:// URI is read as its path.
 */
public class ImageUtils {
    public static void load(String url, ImageView view) {
        if (url != null && url.startsWith("file:")) {
            url = Uri.parse(url).getPath();
        }
        ImageLoader2.getInstance().load(url, view);
    }

    public static void loadAvatar(String url, ImageView view) {
        load(url, view);
    }
}
