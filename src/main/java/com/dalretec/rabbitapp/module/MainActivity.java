package com.dalretec.rabbitapp.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalretec.apppublicmodule.anim.GlobalAnimView;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.ui.BaseFragment;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.blogs.BlogListFragment;
import com.dalretec.rabbitapp.module.mine.MineFragment;
import com.dalretec.rabbitapp.module.rank.RankFragment;
import com.dalretec.rabbitapp.web.BrowserView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: bottom tabs over the tab pages, a web panel, and the app-wide animation layer.
 */
public class MainActivity extends BaseActivity {

    BrowserView webView;
    GlobalAnimView v_glob_anim;
    ImageView iv_hide;
    RelativeLayout rl_web;
    TabLayout bottomNavigation;

    Drawable icBottomTabMsg;
    Drawable icBottomTagDynamic;
    Drawable icBottomTabDiscoverMale;
    Drawable icBottomTabMine;
    Drawable icBottomTabLive;
    Drawable icBottomTabRank;

    String msg;
    String home;
    String mine;
    String dynamic;
    String live;
    String rank;

    /** The posts list type of the dynamic tab: everyone's posts. */
    private static final String DYNAMIC_TYPE = "all";

    /** The tabs' pages, in the order of the tabs. */
    private final List<Fragment> pages = new ArrayList<>();
    private MineFragment minePage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        bottomNavigation.addTab(bottomNavigation.newTab().setText(dynamic).setIcon(icBottomTagDynamic));
        bottomNavigation.addTab(bottomNavigation.newTab().setText(rank).setIcon(icBottomTabRank));
        bottomNavigation.addTab(bottomNavigation.newTab().setText(mine).setIcon(icBottomTabMine));
        bottomNavigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        iv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_web.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every page is added at once, all hidden but the first tab's; a tab shows its page and hides
     * the others (the mine page loads its data when shown).
     */
    @Override
    public void init() {
        Bundle args = new Bundle();
        args.putString("type", DYNAMIC_TYPE);
        pages.add(BaseFragment.newInstance(this, BlogListFragment.class, args, true));
        pages.add(new RankFragment());
        minePage = new MineFragment();
        pages.add(minePage);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.fl_container, page).hide(page);
        }
        transaction.commitNow();
        show(bottomNavigation.getSelectedTabPosition());
    }

    private void show(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            if (i == position) {
                transaction.show(pages.get(i));
            } else {
                transaction.hide(pages.get(i));
            }
        }
        transaction.commitNow();
    }

    /** The saved user changed: the mine page is built again from it, and reloads if shown. */
    public void onUserInfoUpdated() {
        getSupportFragmentManager().beginTransaction().detach(minePage).attach(minePage).commitNow();
        if (!minePage.isHidden()) {
            minePage.onHiddenChanged(false);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
