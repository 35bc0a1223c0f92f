/*
 * Makes the status bar transparent and has the window lay its content out beneath the bar; setup
 * only calls setTranslucent.
 */
package com.dalretec.baselibs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Lays an activity's content under a transparent status bar.
 */
public class StatusBarUtils {
    public static void setTranslucent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content behind the bar, and LAYOUT_STABLE keeps the reported
        // insets fixed as system bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setup(Activity activity) {
        setTranslucent(activity);
    }
}
