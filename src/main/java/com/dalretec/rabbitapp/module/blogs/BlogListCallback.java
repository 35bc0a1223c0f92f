package com.dalretec.rabbitapp.module.blogs;

/** What a post list tells its host: scrolling, and a refreshed "follow" tab. */
public interface BlogListCallback {
    void onScrollStateChanged(BlogListFragment fragment, int newState);

    void onFollowRefreshed();
}
