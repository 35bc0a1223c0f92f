/*
 * Stand-in for AndroidPicker 1.5.6's WheelView: only its DividerConfig, which the app sets on a
 * picker (the stand-in's wheels draw no divider).
 */
package cn.qqtheme.framework.widget;

public class WheelView {
    public static class DividerConfig {
        public void setColor(int color) {
        }

        public void setAlpha(int alpha) {
        }

        public void setRatio(float ratio) {
        }
    }
}
