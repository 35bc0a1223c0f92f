/*
 * adaptScreen rewrites an activity's display metrics so that dp-sized layouts fit a 360dp-wide
 * design. dp2px converts with whatever density the context's resources hold at that moment, so
 * after adaptScreen it uses the adapted density.
 */
package com.dalretec.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide, whatever the device.
     */
    public static void adaptScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, a 1080px-wide screen gives 1080 / 360 = 3.0 px per dp.
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: with density 2.75 and scaledDensity 3.025 (scale 1.1), a
        // new density of 3.0 gives 3.3.
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        // DENSITY_DEFAULT is 160, so a density of 3.0 becomes 480 dpi.
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Read once when the class loads, from the system resources, so adaptScreen does not change
     * it.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds before the cast truncates: 10dp at density 2.75 is 27.5 + 0.5, giving
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
