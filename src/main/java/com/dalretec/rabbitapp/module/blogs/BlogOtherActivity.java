/*
 * Shows a read-only list of posts passed in as JSON through the launching Intent, with the post
 * button hidden and pull-to-refresh turned off. Tapping a row asks DynamicDetailPresenter for that
 * post's detail by id. The updateItem callback then opens BlogDetailActivity with request code
 * 101, and onActivityResult applies the returned delete or edit to the row at the reported
 * position. Child views start a private chat, open a profile, place a video call or send a like,
 * and showPraised updates the row locally. The presenter is created in initPresenter and detached
 * in onDestroy.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.baselibs.base.BaseActivity;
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

import java.util.List;

public class BlogOtherActivity extends BaseActivity<DynamicDetailPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        DynamicListView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_fail_tips)
    TextView tvFailTips;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_blog_send)
    LinearLayout ll_blog_send;      // 发布


    private BlogAdapter blogAdapter;
    /**
     * Row index read back from a request-101 result; it is -1 when the result carries no
     * "from_tag".
     */
    private int selectedPosition;



    /**
     * Re-read from UserManager on every video-call tap, so it reflects the signed-in user at that
     * moment.
     */
    private UserInfo currentUser;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new DynamicDetailPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_blog_list;
    }

    @Override
    public void initView() {
        setBack();
    }

    @Override
    public void init() {
        // The post button is hidden because this screen only lists the posts handed to it.
        ll_blog_send.setVisibility(View.GONE);
        // The "type" extra fills the title pattern, so a value X gives the title "X的动态".
        String title = getIntent().getStringExtra("type");
        String data = getIntent().getStringExtra("data");
        // The "data" extra is a JSON array of posts, and whatever JsonUtils returns is passed
        // unchanged to setNewData below.
        List<DynamicModel> list = JsonUtils.jsonToList(data, DynamicModel.class);
        setTitle(String.format("%s的动态", title));

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        blogAdapter = new BlogAdapter();

        // Change animations are turned off just after this, so notifyItemChanged after a like
        // redraws the row in place instead of cross-fading it.
        rv_list.setAdapter(blogAdapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        ////设置空页面
        View linearLayout = LayoutInflater.from(this).inflate(R.layout.view_empty_hint, null);
        TextView tv = linearLayout.findViewById(R.id.tv_empty);
        tv.setText("好像有点冷清，你来热个场吧");
        // The inflated hint view is shown by the adapter whenever the list has no rows.
        blogAdapter.setEmptyView(linearLayout);

        blogAdapter.setOnItemChildClickListener(this);
        blogAdapter.setOnItemClickListener(this);

        blogAdapter.setNewData(list);
        rv_list.setVisibility(View.VISIBLE);
        // Refresh is disabled because the only data source is the Intent, so there is nothing to
        // reload.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code updateItem uses when it opens the detail screen.
        if (requestCode == 101) {
            if (data == null) {
                return;
            }

            selectedPosition = data.getIntExtra("from_tag", -1);
            String blogTag = data.getStringExtra("type");
            // This bounds check rejects a missing or stale index. With 3 rows, an index of 3 or -1
            // is ignored.
            if (selectedPosition >= 0 && blogAdapter != null && blogAdapter.getData().size() > selectedPosition) {
                if ("blog_delete".equals(blogTag)) {
                    // Removing the row shifts every later row up by one, which is why the whole
                    // list is refreshed.
                    blogAdapter.getData().remove(selectedPosition);
                    blogAdapter.notifyDataSetChanged();
                } else {
                    // Any result type other than "blog_delete" is treated as an edit, and the
                    // returned JSON replaces the row. If the JSON does not parse, the row is left
                    // as it was.
                    DynamicModel dynamicModel = JsonUtils.jsonToObject(data.getStringExtra("data"), DynamicModel.class);
                    if (dynamicModel == null) return;

                    blogAdapter.setData(selectedPosition, dynamicModel);
                }
            }
        }
    }

    @Override
    public void showPraised(int position) {
        // The position comes from the like request, so the null check covers a row that is no
        // longer there.
        DynamicModel dynamicModel = (DynamicModel) blogAdapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }

        // The count is bumped locally instead of being refetched, so 4 becomes 5. Setting isPraise
        // to 1 makes later like taps on this row return early.
        dynamicModel.setPraiseCount(dynamicModel.getPraiseCount() + 1);
        dynamicModel.setIsPraise(1);
        blogAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateItem(BlogDetail response, int position) {
        // Started for result so that deletes or edits made on the detail screen come back through
        // onActivityResult.
        startActivityForResult(BlogDetailActivity.intent(this, response, position), 101);
    }

    @Override
    public void showDynamics(RealmList<DynamicModel> response) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onTipMsg(String message) {

    }

    @Override
    public void onTipMsg(int message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with no backing item are ignored before the debounce is consulted.
        DynamicModel dataBean = (DynamicModel) adapter.getItem(position);
        if (dataBean == null) {
            return;
        }

        // Rapid repeat taps are dropped, so a double tap sends only one chat, call or like.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_private:
                AppNavigator.startPrivateChat(dataBean.getUserid(),dataBean.getNickname());
                break;
            case R.id.iv_head:
                AppNavigator.startUserInfo(this,dataBean.getUserid());
                break;
            case R.id.tv_video:
                currentUser = UserManager.getCurrentUser();
                // Users flagged with needCompleteInfo == 1 see the completion dialog instead of
                // placing a call.
                if (currentUser.getNeedCompleteInfo() == 1) {
                    new CompleteinfoDialog().show(getSupportFragmentManager(), null);
                } else {
                    startVideoCall(dataBean);
                }
                break;
            case R.id.tv_praise:
                if (1 == dataBean.getIsPraise()) return; // 已经赞过
                // The position is passed along so that showPraised can update the matching row.
                presenter.praise(dataBean.getId(), position);
                break;
        }
    }
    /**
     * Calls the post's author through AvChatManager, using the call type noted inside.
     */
    private void startVideoCall(DynamicModel dataBean) {
        // 2: video call
        AvChatManager.getInstance().startCall(this, 2, dataBean.getUserid());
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
        // The row position travels with the detail request so that the returned BlogDetail can be
        // tied back to its row.
        presenter.getDynamicDetail(dynamicModel.getId(), position);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onBlogDeleted() {

    }
}
