package com.dalretec.baselibs.utils;

import android.content.res.Resources;

/**
 * The screen's width and dp to pixel conversion, from the system's display metrics.
 */
public class ScreenUtil {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
