// Stand-in for the youth Banner 1.4.x click listener (see Banner.java); positions start at 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
