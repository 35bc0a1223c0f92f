package com.dalretec.rabbitapp.module;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretec.apppublicmodule.anim.GlobalAnimView;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.web.BrowserView;
import com.google.android.material.tabs.TabLayout;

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
        iv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_web.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void init() {
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
