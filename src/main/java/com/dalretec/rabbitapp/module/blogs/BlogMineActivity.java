/*
 * Hosts the current user's own post list. It puts a BlogListFragment of type "myblog" into the
 * container and adds a title-bar button that opens the interactions screen. A flag set through
 * setNeedRefresh makes the next onResume swap in a new fragment, which loads its list from
 * scratch.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.ui.BaseFragment;
import com.dalretec.rabbitapp.R;

public class BlogMineActivity extends BaseActivity {
    private BlogListFragment blogListFragment;
    /**
     * Static, so the flag is kept on the class and is read by whichever instance of this activity
     * resumes next.
     */
    private static boolean needRefresh;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_mine;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setBack();
        setTitle("我的动态");
        getTitleBar().setRightImage(R.drawable.ic_blog_msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap inside the double-click window does not open the screen again.
                if (DoubleUtils.isFastDoubleClick()) return;
                startActivity(new Intent(BlogMineActivity.this, BlogNewsActivity.class));
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("type", "myblog");
        bundle.putBoolean("autoLoad", true);
        blogListFragment = (BlogListFragment) BaseFragment.newInstance(this, BlogListFragment.class, bundle, true);
        // replace removes any fragment already in the container, so only one list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, blogListFragment).commit();

    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set flag (a post was being published) replaces the list with a freshly loaded one,
        // once.
        if (needRefresh) {
            needRefresh = false;
            Bundle bundle = new Bundle();
            bundle.putString("type", "myblog");
            bundle.putBoolean("autoLoad", true);
            blogListFragment = (BlogListFragment) BaseFragment.newInstance(this, BlogListFragment.class, bundle, true);
            // The new fragment replaces the old one in the container, so the old one's loaded rows
            // and offset are discarded.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, blogListFragment).commit();
        }
    }
}
