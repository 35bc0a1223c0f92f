/*
 * Hosts four tab pages in one container and switches between them by hiding and showing fragments
 * instead of replacing them, so each page keeps its view while off screen. The tab order built in
 * initView must match the page order built in init, because a tab's position is used directly as
 * an index into pages. init also creates WalletPresenter and starts its loads. Their answers come
 * back through the ErrorDialogView methods, which open the greet dialog, an alert or a toast
 * banner, or rebuild the mine page.
 */
package com.dalretec.rabbitapp.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalretec.apppublicmodule.anim.GlobalAnimView;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.ui.BaseFragment;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.GreetDialog;
import com.dalretec.rabbitapp.module.home.HomeFragment;
import com.dalretec.rabbitapp.module.blogs.BlogListFragment;
import com.dalretec.rabbitapp.module.mine.MineFragment;
import com.dalretec.rabbitapp.module.rank.RankFragment;
import com.dalretec.rabbitapp.presenter.WalletPresenter;
import com.dalretec.rabbitapp.view.ErrorDialogView;
import com.dalretec.rabbitapp.web.BrowserView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: bottom tabs over the tab pages, a web panel, and the app-wide animation layer.
 */
public class MainActivity extends BaseActivity implements ErrorDialogView {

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
    private WalletPresenter walletPresenter;
    /** The init config WalletPresenter loaded. */
    private InitConfig initConfig;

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
        // Tabs go in as dynamic, rank, mine, home, and init adds pages in the same order, so
        // position 2 is minePage.
        bottomNavigation.addTab(bottomNavigation.newTab().setText(dynamic).setIcon(icBottomTagDynamic));
        bottomNavigation.addTab(bottomNavigation.newTab().setText(rank).setIcon(icBottomTabRank));
        bottomNavigation.addTab(bottomNavigation.newTab().setText(mine).setIcon(icBottomTabMine));
        bottomNavigation.addTab(bottomNavigation.newTab().setText(home).setIcon(icBottomTabDiscoverMale));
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
        // The close icon only hides the web panel; the BrowserView inside keeps its page until
        // onDestroy destroys it.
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
        pages.add(new HomeFragment());
        // commitNow attaches every page at once and hidden, so the show call below works on added
        // fragments. Without that call every page would stay hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.fl_container, page).hide(page);
        }
        transaction.commitNow();
        show(bottomNavigation.getSelectedTabPosition());
        // The five loads start here; which ErrorDialogView callback each one answers through is
        // left to the presenter.
        walletPresenter = new WalletPresenter(this);
        walletPresenter.loadInitConfig();
        walletPresenter.loadAssets();
        walletPresenter.loadFullScreenInfo();
        walletPresenter.loadFullScreenMessages();
        walletPresenter.loadDetail(null);
    }

    /**
     * Shows the page at position and hides all others in one immediate transaction. A position
     * outside 0 to 3, such as -1 when no tab is selected, hides every page. Show and hide make the
     * fragment manager call onHiddenChanged on each page whose state changes, which is how the
     * mine page learns to load.
     */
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
        // Detach then attach tears down and rebuilds the page's view from the saved user. The
        // reattach leaves the hidden flag as it was and so fires no onHiddenChanged. Calling it
        // with false by hand makes a visible page load again, while a hidden one loads when its
        // tab is next shown.
        getSupportFragmentManager().beginTransaction().detach(minePage).attach(minePage).commitNow();
        if (!minePage.isHidden()) {
            minePage.onHiddenChanged(false);
        }
    }

    /** The say-hello users get the greet dialog; the rest of the arguments are not used. */
    @Override
    public void showErrorDialog(SayHelloInfo info, ErrorDialogInfo dialog, FullScreenInfo screenInfo) {
        // A missing or empty user list shows nothing, so the greet dialog never opens with an
        // empty grid.
        if (info != null && info.users != null && !info.users.isEmpty()) {
            new GreetDialog().setInfo(info).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showAlert(FullScreenInfo info) {
        // The OK button has no listener; it only closes the alert.
        new AlertDialog.Builder(this).setTitle(info.title).setMessage(info.content)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void showBanner(FullScreenMessages messages) {
        // All messages go out in one toast, one per line; a null or empty list shows nothing.
        if (messages.messages != null && !messages.messages.isEmpty()) {
            ToastUtils.show(TextUtils.join("\n", messages.messages));
        }
    }

    /** The user was fetched and saved: the mine tab shows it. */
    @Override
    public void showUser(UserInfo userInfo) {
        onUserInfoUpdated();
    }

    @Override
    public void showWallet(InitConfig config) {
        initConfig = config;
    }

    @Override
    protected void onDestroy() {
        // walletPresenter comes from init. It is detached and the web view destroyed before the
        // base activity does its own teardown.
        walletPresenter.detachView();
        webView.destroy();
        super.onDestroy();
    }
}
