/*
 * Shows the user's interaction messages as a paged list, where pull-to-refresh and load-more share
 * an offset that grows by 20 for each page received. init wires the adapter and starts the first
 * load, and replies arrive in showComments or showError. Tapping a message fetches its post, and
 * updateComment opens that post's detail screen; tapping the avatar opens the sender's profile.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.DynamicListPresenter;
import com.dalretec.rabbitapp.view.DynamicCommentView;

import java.util.List;

public class BlogNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, DynamicCommentView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private DynamicListPresenter presenter;
    private BlogNewsAdapter adapter;
    /**
     * Start index of the next page: 0 after onRefresh, plus 20 for each non-null page.
     */
    private int offset;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_news;
    }

    @Override
    public void init() {
        presenter = new DynamicListPresenter(this);
        adapter = new BlogNewsAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, rv_list);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.view_empty_hint, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("您还没有新的消息哦");
        adapter.setEmptyView(view);
        // Setup ends by loading the first page, so the list fills as soon as the screen opens.
        onRefresh();
    }

    /**
     * Tips given by resource id are ignored; only string tips become a toast.
     */
    @Override
    public void onTipMsg(int tipId) {

    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showComments(List<BlogComment> blogComments) {
        rv_list.setVisibility(View.VISIBLE);
        // Offset 0 marks a reply to onRefresh, which replaces the whole list.
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(blogComments);
        } else {
            // For a later page, null is a failure and an empty list ends load-more; otherwise the
            // load is marked complete and the rows are appended.
            if (blogComments != null) {
                if (blogComments.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.addData(blogComments);
            } else {
                adapter.loadMoreFail();
            }
        }
        // Only a delivered page moves the offset (0 to 20 to 40), so a failed page is asked for
        // again at the same offset.
        if (blogComments != null) {
            offset += 20;
        }
    }

    @Override
    public void showError(String msg) {
        // Errors that arrive while the activity is finishing are ignored, so no toast or view
        // change runs on a closing screen.
        if (isFinishing()) {
            return;
        }
        rv_list.setVisibility(View.VISIBLE);
        ToastUtils.show(msg);
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void updateComment(BlogDetail blogDetail, int position) {
        // Opens the detail screen for the fetched post, together with the tapped message's
        // position.
        startActivityForResult(BlogDetailActivity.intent(this, blogDetail, position), 101);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        offset = 0;
        // The spinner is shown before the request and stopped by showComments or showError once
        // offset is still 0.
        refreshLayout.setRefreshing(true);
        presenter.loadComments(offset);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadComments(offset);

    }

    @Override
    public void initView() {
        setBack();
        setTitle("互动提醒");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleUtils.isFastDoubleClick()) return;
        BlogComment blogComment = (BlogComment) adapter.getItem(position);
        if (blogComment == null) return;
        // The message's post is fetched by its blogId, and the reply comes back in updateComment
        // with the same position.
        presenter.requestBlogDetail(blogComment.blogId, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleUtils.isFastDoubleClick()) return;
        BlogComment blogComment = (BlogComment) adapter.getItem(position);
        if (blogComment == null) return;
        // Only avatar taps do anything; other child views fall through to the empty default.
        switch (view.getId()) {
            case R.id.iv_head:
                AppNavigator.startUserProfile(this, blogComment.userId);
                break;
            default:
                break;
        }
    }
}
