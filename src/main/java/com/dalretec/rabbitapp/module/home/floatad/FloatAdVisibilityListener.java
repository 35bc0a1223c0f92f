/*
 * Slides the float ad in each time position 0 is reported. It slides the ad out only on the first
 * move away from position 0 after that.
 */
package com.dalretec.rabbitapp.module.home.floatad;

/**
 * 根据页面位置控制悬浮广告按钮的滑入滑出
 */

public class FloatAdVisibilityListener {
    /**
     * True after a slide-in; it keeps repeated non-zero positions from slide-out calls.
     */
    private boolean isShown;

    private FloatAdView floatAdView;

    public FloatAdVisibilityListener(FloatAdView floatAdView) {
        this.floatAdView = floatAdView;
    }

    public void onPageChanged(int position) {
        if (position == 0) {
            floatAdView.slideIn();
            isShown = true;
        }else {
            if (isShown) {
                floatAdView.slideOut();
                isShown = false;
            }
        }
    }

}
