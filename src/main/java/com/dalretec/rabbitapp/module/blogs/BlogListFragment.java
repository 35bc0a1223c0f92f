/*
 * Shows one paged list of posts, picked by the type argument, with pull-to-refresh and load-more,
 * and sends row taps either to the presenter or to another screen. Refresh and load-more both ask
 * the presenter for a page at the shared offset. Replies come back through showDynamics or
 * showError, which use offset zero to tell a first page from an appended one. Tapping a row
 * fetches its detail, which arrives in updateItem and opens the detail screen for request 101;
 * onActivityResult then drops or replaces that row. Like and delete replies return through
 * showPraised and onBlogDeleted.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.apppublicmodule.dialog.ConfirmDialog;
import com.dalretec.baselibs.ui.BaseFragment;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;
import com.dalretec.rabbitapp.presenter.DynamicDetailPresenter;
import com.dalretec.rabbitapp.view.DynamicListView;

import cn.mimilive.tim_lib.avchat.AvChatManager;

import io.realm.RealmList;

import java.util.Objects;

public class BlogListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, DynamicListView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_blog_send)
    LinearLayout ll_blog_send;
    private BlogAdapter adapter;
    /**
     * Start index of the next page to request. onRefresh resets it to 0 and each non-null page
     * raises it by 20, so zero marks a reply to a refresh.
     */
    private int offset;
    /**
     * Post whose delete was confirmed last. onBlogDeleted removes this post, wherever its row now is.
     */
    private DynamicModel deleting;
    /**
     * List kind read from the arguments and sent with every load; "myblog" turns on the publish
     * button and "follow" turns on the refresh callback.
     */
    private String type;
    /**
     * Makes initView run its setup once, so listeners, the adapter and the empty view are not
     * attached twice.
     */
    private boolean initialized;
    /**
     * Last value given to onHiddenChanged. It starts true, so onResume does nothing until the
     * fragment has been shown.
     */
    private boolean hidden = true;
    private DynamicDetailPresenter presenter;
    /**
     * Optional owner hook that hears of scroll state changes and follow-list refreshes; every use
     * checks it for null.
     */
    private BlogListCallback listCallback;
    /**
     * Static, so the one-second gate in isActionAllowed is shared by every instance of this list.
     */
    private static long lastClickTime = 0;
    /**
     * Read again from UserManager on each publish or video tap, not cached at setup.
     */
    private UserInfo userInfo;

    public void setListCallback(BlogListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // No default is given. initView calls type.equals, so the arguments must carry a type.
        type = args.getString("type");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_blog_list;
    }

    @Override
    public void initView() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Only the user's own list shows the publish button. Users with getNeedCompleteInfo()
        // equal to 1 get the complete-info dialog instead of the publish screen.
        if (type.equals("myblog")) {
            ll_blog_send.setVisibility(View.VISIBLE);
            ll_blog_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userInfo = UserManager.getCurrentUser();
                    if (userInfo.getNeedCompleteInfo() == 1) {
                        new CompleteinfoDialog().show(getFragmentManager(), null);
                    } else {
                        AppNavigator.startBlogPublish(Objects.requireNonNull(getContext()), 2);
                    }
                }
            });
        } else {
            ll_blog_send.setVisibility(View.GONE);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlogAdapter();
        rv_list.setAdapter(adapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_hint, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("好像有点冷清，你来热个场吧");
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv_list);

        // Passes every scroll state change to the callback together with this fragment, so the
        // callback knows which list scrolled.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (listCallback != null) {
                    listCallback.onScrollStateChanged(BlogListFragment.this, newState);
                }
            }
        });
    }

    @Override
    public void loadIfVisible(boolean isVisibleToUser, boolean isParentVisible) {
        // Each time the fragment and its parent are both visible, the list reloads from the first
        // page.
        if (isParentVisible && isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void init() {
        presenter = new DynamicDetailPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code updateItem uses when it opens the detail screen.
        if (requestCode == 101) {
            if (data == null) return;
            int fromTag = data.getIntExtra("from_tag", -1);
            String data_type = data.getStringExtra("type");
            // A negative or out-of-range from_tag is ignored. For example, from_tag 5 with 5 rows
            // does nothing, because 5 is not greater than 5.
            if (fromTag >= 0) {
                if (adapter != null && adapter.getData().size() > fromTag) {
                    // A "blog_delete" type removes the row. Any other type replaces the row with
                    // the post parsed from the data extra, unless parsing gives null.
                    if ("blog_delete".equals(data_type)) {
                        adapter.getData().remove(fromTag);
                        adapter.notifyDataSetChanged();
                    } else {
                        DynamicModel dynamicModel = JsonUtils.fromJson(data.getStringExtra("data"), DynamicModel.class);
                        if (dynamicModel != null) {
                            adapter.setData(fromTag, dynamicModel);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls onHiddenChanged(false) again when a shown fragment resumes, so the base class also
        // gets the visible state.
        if (!hidden) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void showDynamics(RealmList<DynamicModel> dynamics) {
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // Offset 0 means the reply answers onRefresh: the whole list is replaced, the spinner
        // stops, and a follow list also tells the callback.
        if (offset == 0) {
            if ("follow".equals(type) && listCallback != null) {
                listCallback.onFollowRefreshed();
            }
            adapter.setNewData(dynamics);
            refreshLayout.setRefreshing(false);
        } else {
            // For an appended page, null means the request failed, an empty list means there are
            // no more pages, and anything else is added to the end.
            if (dynamics == null) {
                adapter.loadMoreFail();
            } else if (dynamics.size() > 0) {
                adapter.addData(dynamics);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Only a delivered page moves the offset: 0 becomes 20 after the first page and 40 after
        // the second. After a failure, the next load-more asks for the same start again.
        if (dynamics != null) {
            offset += 20;
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // A failed first page only stops the spinner; a failed later page marks the load-more
        // footer as failed.
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showPraised(int position) {
        // Updates the liked post in place (count plus 1, praised set to 1) instead of reloading. A
        // position no longer in the adapter gives null and is skipped.
        DynamicModel dynamicModel = (DynamicModel) adapter.getItem(position);
        if (dynamicModel == null) return;
        dynamicModel.setPraiseCount(dynamicModel.getPraiseCount() + 1);
        dynamicModel.setPraised(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBlogDeleted() {
        // If the post has already left the list, remove changes nothing and the list is only
        // redrawn.
        adapter.getData().remove(deleting);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateItem(BlogDetail blogDetail, int position) {
        // The detail screen gets the tapped row's position, and its result returns to
        // onActivityResult with code 101.
        startActivityForResult(BlogDetailActivity.intent(getContext(), blogDetail, position), 101);
    }

    @Override
    public void onRefresh() {
        // Resetting offset first makes showDynamics treat the reply as a full replacement.
        offset = 0;
        refreshLayout.setRefreshing(true);
        presenter.loadDynamics(type, offset);
    }

    @Override
    public void onLoadMoreRequested() {
        // During a refresh the offset is 0, so a load-more here would request the first page
        // again; it is skipped.
        if (refreshLayout.isRefreshing())
            return;
        presenter.loadDynamics(type, offset);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicModel dynamicModel = (DynamicModel) adapter.getItem(position);
        // Taps on rows that have gone and taps inside the double-click window are dropped before
        // any action runs.
        if (dynamicModel == null || DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_head:
                AppNavigator.startUserHome(getActivity(), dynamicModel.getUserId(), dynamicModel.getAvatar(), dynamicModel.getGender());
                break;
            case R.id.tv_praise:
                // A post the user has already liked is not liked again.
                if (1 == dynamicModel.getPraised()) return;
                presenter.praise(dynamicModel.getBlogId(), position);
                break;
            case R.id.tv_video:
                userInfo = UserManager.getCurrentUser();
                if (userInfo.getNeedCompleteInfo() == 1) {
                    new CompleteinfoDialog().show(getFragmentManager(), null);
                } else {
                    startVideoChat(dynamicModel);
                }
                break;
            case R.id.tv_delete:
                // Nothing is deleted until the user confirms. Only then is the post stored in
                // deleting and the delete request sent.
                ConfirmDialog.create(getContext(), null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void doOkAction() {
                        deleting = dynamicModel;
                        presenter.deleteDynamic(dynamicModel.getBlogId());
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
                break;
            case R.id.tv_private:
                AppNavigator.startPrivateChat(dynamicModel.getUserId(), dynamicModel.getNickname());
                break;
        }
    }

    private void startVideoChat(DynamicModel dynamicModel) {

        // A video call must also pass the shared once-per-second gate, on top of the double-click
        // check.
        if (isActionAllowed()) {
            AvChatManager.getInstance().startCall(getActivity(), 2, dynamicModel.getUserId());
        }
    }

    /**
     * This list ignores tip messages from the presenter, in both the id form and the string form.
     */
    @Override
    public void onTipMsg(int tipId) {

    }

    @Override
    public void onTipMsg(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleUtils.isFastDoubleClick()) return;
        DynamicModel dynamicModel = (DynamicModel) adapter.getItem(position);
        if (dynamicModel == null) return;
        // The row's detail is fetched first, and the reply arrives in updateItem with the same
        // position.
        presenter.getDynamicDetail(dynamicModel.getBlogId(), position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's hold on this view when the fragment is destroyed.
            presenter.detachView();
        }
    }

    // Lets an action through at most once per second.
    public static boolean isActionAllowed() {
        // lastClickTime starts at 0, so the first call passes. If the last allowed call was at
        // 10000 ms, a call at 10999 ms returns false and a call at 11000 ms returns true and moves
        // the mark.
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
