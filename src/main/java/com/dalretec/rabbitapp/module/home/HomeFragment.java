/*
 * Shows a paged member feed under a header of banners and follows, with one feed per tab. tab and
 * offset are the shared state. refresh resets offset and asks DetailPresenter for the first page,
 * which comes back to showDetails. loadMore asks loadFeed from offset, and showMembers appends the
 * result. Failures reach showLoadError, whose flag picks which indicator to stop.
 */
package com.dalretec.rabbitapp.module.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;
import com.dalretec.modellib.data.model.FloatAd;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.item.DetailItem;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.home.floatad.FloatAdView;
import com.dalretec.rabbitapp.module.home.floatad.FloatAdVisibilityListener;
import com.dalretec.rabbitapp.presenter.DetailPresenter;
import com.dalretec.rabbitapp.tag.PageRouter;
import com.dalretec.rabbitapp.view.RoomInfoView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: feed tabs of members (paged), the banners and follows over them, and the floating
 * ad, which slides in as the first feed tab's page comes in and out as another tab's does. A member's accost button greets
 * them and shows the gift it sent.
 */
public class HomeFragment extends Fragment implements RoomInfoView {
    /** The feed tabs, as the search takes them. */
    private static final String[] TABS = {"recommend", "nearby", "new"};
    /**
     * Tab names, index for index with TABS; the two arrays must keep the same length and order.
     */
    private static final int[] TAB_NAMES = {R.string.home_tab_recommend, R.string.home_tab_nearby, R.string.home_tab_new};
    /**
     * Page size: a page shorter than this ends load-more.
     */
    private static final int PAGE = 20;
    /** The banner places of the home page are 10 and 1 (DetailPresenter asks for uid * 10 and uid). */
    private static final int BANNER_PLACE = 1;

    private DetailPresenter presenter;
    private SwipeRefreshLayout refresh;
    private FloatAdView floatAdView;
    private FloatAdVisibilityListener adListener;
    private LinearLayout follows;
    private Banner banner;
    private MemberAdapter adapter;
    private int tab;
    /**
     * Count of members in the list, sent as the next load-more offset.
     */
    private int offset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refresh = view.findViewById(R.id.refresh_home);
        floatAdView = view.findViewById(R.id.float_ad);
        adListener = new FloatAdVisibilityListener(floatAdView);
        // The header holding follows and banner is inflated with no parent and added as the
        // adapter's header, so it scrolls with the members.
        View head = getLayoutInflater().inflate(R.layout.head_home, null);
        follows = head.findViewById(R.id.ll_follow);
        banner = head.findViewById(R.id.banner_home);
        RecyclerView list = view.findViewById(R.id.rv_home);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MemberAdapter();
        adapter.addHeaderView(head);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, list);
        // The accost button greets that member by userid; the presenter answers through showGift
        // or showError.
        adapter.setOnItemChildClickListener((a, v, position) -> presenter.greet(adapter.getItem(position).item.userid));
        refresh.setOnRefreshListener(this::refresh);
        TabLayout tabs = view.findViewById(R.id.tl_home);
        // Tabs are added before the listener, so the first tab's automatic selection does not
        // trigger refresh. The explicit refresh at the end does the first load.
        for (int name : TAB_NAMES) {
            tabs.addTab(tabs.newTab().setText(name));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // Switching tabs reloads the first page of the new feed; the old list stays until
                // showDetails replaces it.
                tab = selected.getPosition();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        presenter = new DetailPresenter(this);
        refresh();
    }

    /** The first page again; the feed is the signed-in user's, so nothing loads without one. */
    private void refresh() {
        // Returning before setRefreshing(true) means no request is sent and the spinner is not
        // started from code.
        if (UserManager.getCurrentUser() == null) {
            return;
        }
        refresh.setRefreshing(true);
        offset = 0;
        presenter.loadContent(TABS[tab], true, UserManager.getCurrentUser(), 0, BANNER_PLACE, false);
    }

    private void loadMore() {
        // Continues the current tab's feed from offset; the answer arrives in showMembers, or in
        // showLoadError with first false.
        presenter.loadFeed(TABS[tab], offset, UserManager.getCurrentUser(), 0);
    }

    @Override
    public void showDetails(List<DetailItem> items, List<BannerInfo> banners, List<FollowItem2> followList, FloatAd floatAd) {
        refresh.setRefreshing(false);
        // offset restarts at the first page's size. For example, 20 members give offset 20 and
        // load-more stays on, while 12 members give offset 12 and load-more ends.
        offset = items.size();
        adapter.setNewData(items);
        if (items.size() < PAGE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        showBanners(banners);
        // Follows are rebuilt on every first page, one plain TextView per nickname with 24px right
        // padding; a null list leaves the row empty.
        follows.removeAllViews();
        if (followList != null) {
            for (FollowItem2 follow : followList) {
                TextView name = new TextView(getContext());
                name.setPadding(0, 0, 24, 0);
                name.setText(follow.nickname);
                follows.addView(name);
            }
        }
        floatAdView.setData(floatAd);
        // Called after every first page, so the ad's slide follows the tab that was just loaded.
        adListener.onPageChanged(tab);
    }

    /** Every banner of the places shown, in a carousel; a click routes the banner's tag. */
    private void showBanners(List<BannerInfo> banners) {
        // The banners of all places are flattened, in place order, into one carousel; the banner
        // is hidden when no place has any.
        List<BannerItem> items = new ArrayList<>();
        for (BannerInfo place : banners) {
            items.addAll(place.getBanners());
        }
        banner.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImages(items).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader2.getInstance().load(((BannerItem) path).getImageUrl(), imageView);
            }
        }).setOnBannerClickListener(position -> PageRouter.route(getActivity(), items.get(position - 1).getAction())).start();
    }

    @Override
    public void showMembers(List<DetailItem> members) {
        // offset grows by each later page's size: 20 and then 7 gives 27, and the short page ends
        // load-more.
        offset += members.size();
        adapter.addData(members);
        if (members.size() < PAGE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** The presenter's error report: first for the first page (with banners), false for a later page. */
    @Override
    public void showLoadError(String error, boolean first) {
        // A first-page failure only stops the pull spinner and leaves the old list. A later-page
        // failure marks load-more as failed so it can be retried.
        if (first) {
            refresh.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
        onTipMsg(error);
    }

    @Override
    public void showGift(Gift gift) {
        if (gift != null) {
            onTipMsg(gift.name);
        }
    }

    @Override
    public void showError(String errorMsg) {
        onTipMsg(errorMsg);
    }

    @Override
    public void onTipMsg(String msg) {
        // Empty or null messages are skipped, so every error path can pass whatever text it got.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onTipMsg(int strId) {
        ToastUtils.show(strId);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Binds each DetailItem through its inner item's nickname and avatar, and registers the accost
     * button for the child click set up in onViewCreated.
     */
    private static class MemberAdapter extends BaseQuickAdapter<DetailItem, BaseViewHolder> {
        MemberAdapter() {
            super(R.layout.item_home_member);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailItem item) {
            helper.setText(R.id.tv_nick, item.item.nickname).addOnClickListener(R.id.tv_accost);
            ImageLoader2.getInstance().load(item.item.avatar, helper.getView(R.id.iv_head));
        }
    }
}
