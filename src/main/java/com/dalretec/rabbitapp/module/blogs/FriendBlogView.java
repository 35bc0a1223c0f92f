/*
 * An embedded view that lists the posts of one user taken from a UserInfo. showUserDynamics fills
 * the adapter, stamping the owner's id, nickname and avatar on each post. Tapping a row asks
 * DynamicDetailPresenter for the detail, and updateItem opens BlogDetailActivity through the host
 * activity with request code 101. The host must forward its onActivityResult to
 * handleActivityResult so deletes and edits reach the list. release unbinds the views and detaches
 * the presenter.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.baselibs.base.BaseFrameView;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.DynamicDetailPresenter;
import com.dalretec.rabbitapp.view.DynamicListView;

import io.realm.RealmList;

import java.util.List;

/**
 * 好友动态View
 */

public class FriendBlogView extends BaseFrameView implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, DynamicListView {
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    private BlogAdapter blogAdapter;
    private DynamicDetailPresenter presenter;

    /**
     * 空白页对象
     */
    private TextView emptyText;
    /**
     * Kept because detail screens must be started through the host activity, and their results
     * return to it rather than to this view.
     */
    private Activity activity;

    public FriendBlogView(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected int getViewId() {
        return R.layout.include_friend_dynamic;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvDynamic.setLayoutManager(new LinearLayoutManager(activity));
        // Change animations are also turned off, so notifyItemChanged after a like redraws the row
        // without a cross-fade.
        rvDynamic.setFocusable(false);
        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);
        blogAdapter = new BlogAdapter();
        View linearLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_hint, null);
        emptyText = linearLayout.findViewById(R.id.tv_empty);
        blogAdapter.setEmptyView(linearLayout);
        rvDynamic.setAdapter(blogAdapter);
        blogAdapter.setOnItemClickListener(this);
        blogAdapter.setOnItemChildClickListener(this);
        // The presenter is created after the adapter is set up, and its callbacks update that
        // adapter.
        presenter = new DynamicDetailPresenter(this);
    }

    public void showUserDynamics(UserInfo userInfo, boolean self) {
        // Set before the null checks, so an empty page still shows "你" for the signed-in user's
        // own posts and "TA" for anyone else's.
        emptyText.setText(String.format("%s还没有可查看的内容哦~", self ? "你" : "TA"));
        if (userInfo == null || userInfo.getBlogs() == null || userInfo.getBlogs().getList() == null) {
            blogAdapter.setNewData(null);
            return;
        }

        List<DynamicModel> list = userInfo.getBlogs().getList();
        // A missing or empty list clears the adapter, so the empty-page text shows instead of a
        // previous user's posts.
        if (list.isEmpty()) {
            blogAdapter.setNewData(null);
            return;
        }
        // Writes the owner's id, nickname and avatar into each post in place, changing the objects
        // held by userInfo itself.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setUserid(userInfo.getUserid());
            list.get(i).setNickname(userInfo.getNickname());
            list.get(i).setAvatar(userInfo.getAvatar());
        }

        rvDynamic.setVisibility(VISIBLE);
        blogAdapter.setNewData(list);
    }

    @Override
    public void onTipMsg(String message) {
        // Presenter tip messages are shown as toasts.
        ToastUtils.show(message);
    }

    @Override
    public void onTipMsg(int message) {

    }

    @Override
    public void showPraised(int position) {
        DynamicModel dynamicModel = (DynamicModel) blogAdapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }

        // The like count is bumped locally, so 4 becomes 5, and isPraise set to 1 makes later like
        // taps on this row return early.
        dynamicModel.setPraiseCount(dynamicModel.getPraiseCount() + 1);
        dynamicModel.setIsPraise(1);
        blogAdapter.notifyItemChanged(position);
    }

    /**
     * Must be called from the host's onActivityResult. A result for request 101 with a valid
     * "from_tag" either removes the row on "blog_delete" or replaces it with the returned JSON.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (data == null) {
                return;
            }

            int selectedPosition = data.getIntExtra("from_tag", -1);
            String blogTag = data.getStringExtra("type");
            // This bounds check rejects a missing or stale index. With 3 rows, an index of 3 or -1
            // is ignored.
            if (selectedPosition >= 0 && blogAdapter != null && blogAdapter.getData().size() > selectedPosition) {
                if ("blog_delete".equals(blogTag)) {
                    blogAdapter.getData().remove(selectedPosition);
                    blogAdapter.notifyDataSetChanged();
                } else {
                    DynamicModel dynamicModel = JsonUtils.jsonToObject(data.getStringExtra("data"), DynamicModel.class);
                    if (dynamicModel == null) return;

                    blogAdapter.setData(selectedPosition, dynamicModel);
                }
            }
        }
    }

    /**
     * For the host to call when this view is done: it unbinds the views first, then detaches the
     * presenter.
     */
    public void release() {
        unbindView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void updateItem(BlogDetail response, int position) {
        // Started through the host activity, so the result arrives at that activity and must be
        // forwarded here.
        activity.startActivityForResult(BlogDetailActivity.intent(activity, response, position), 101);
    }


    @Override
    public void showDynamics(RealmList<DynamicModel> response) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicModel dataBean = (DynamicModel) adapter.getItem(position);
        if (dataBean == null) {
            return;
        }

        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            // Only the like button is handled, and clicks on other child views are ignored.
            case R.id.tv_praise:
                if (1 == dataBean.getIsPraise()) return; // 已经赞过
                presenter.praise(dataBean.getId(), position);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        DynamicModel dynamicModel = (DynamicModel) adapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }
        // The row position travels with the request so that the returned detail can be tied back
        // to its row.
        presenter.getDynamicDetail(dynamicModel.getId(), position);

    }

    @Override
    public void onBlogDeleted() {

    }

}
