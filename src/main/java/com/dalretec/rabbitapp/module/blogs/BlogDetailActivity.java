/*
 * Takes a post as JSON from the launching intent, shows it, and pages its comments through
 * BlogCommentPresenter, whose answers come back to the BlogCommentView methods. The offset field
 * is shared by refresh, load-more and the comment callback, so each comment load goes through
 * onRefresh or onLoadMoreRequested. Praise and delete change what the activity hands back to its
 * caller through setResult.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.apppublicmodule.dialog.ConfirmDialog;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.BlogCommentPresenter;
import com.dalretec.rabbitapp.view.BlogCommentView;

import java.util.List;

/**
 * One post with its comments (20 a page): praise it, comment on it, delete it when it is the
 * user's own. Opened for request 101: the result carries "from_tag" (the row it came from) and
 * either "type" = "blog_delete" or, once praised, "data" = the post as it now is.
 */
public class BlogDetailActivity extends BaseActivity<BlogCommentPresenter> implements BlogCommentView,
        BaseQuickAdapter.RequestLoadMoreListener {
    private DynamicModel blog;
    /**
     * Echoed back in every result so the caller can find the row; it is -1 when the intent lacks
     * it.
     */
    private int fromTag;
    /**
     * Offset of the next comment page: 0 after onRefresh, and raised by 20 each time a page
     * arrives.
     */
    private int offset;
    private BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> adapter;
    private TextView tvPraise;
    private EditText etComment;

    /**
     * Only detail.blog travels, serialised to JSON; initView parses it back into a DynamicModel.
     */
    public static Intent intent(Context context, BlogDetail detail, int fromTag) {
        return new Intent(context, BlogDetailActivity.class)
                .putExtra("data", JsonUtils.toJson(detail.blog))
                .putExtra("from_tag", fromTag);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new BlogCommentPresenter(this);
    }

    @Override
    public void initView() {
        setBack();
        setTitle("动态详情");
        blog = JsonUtils.fromJson(getIntent().getStringExtra("data"), DynamicModel.class);
        fromTag = getIntent().getIntExtra("from_tag", -1);
        tvPraise = findViewById(R.id.tv_praise);
        etComment = findViewById(R.id.et_comment);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BlogCommentInfo, BaseViewHolder>(R.layout.item_blog_comment) {
            @Override
            protected void convert(BaseViewHolder helper, BlogCommentInfo item) {
                helper.setText(R.id.tv_nickname, item.nickname).setText(R.id.tv_content, item.content);
            }
        };
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, list);
    }

    @Override
    public void init() {
        // A post that could not be parsed leaves nothing to show, so the activity closes before
        // any listener or load is set up.
        if (blog == null) {
            finish();
            return;
        }
        UserInfo me = UserManager.getCurrentUser();
        ImageUtils.loadAvatar(blog.getAvatar(), findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_nickname)).setText(blog.getNickname());
        ((TextView) findViewById(R.id.tv_content)).setText(blog.getDescription());
        View delete = findViewById(R.id.tv_delete);
        // Delete is offered only when the post's userid equals the signed-in user's, and never
        // when no user is signed in.
        delete.setVisibility(me != null && TextUtils.equals(me.getUserid(), blog.getUserid()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> ConfirmDialog.create(this, null, "该条内容删除后不可恢复，确定删除吗？", true,
                new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void doOkAction() {
                        presenter.deleteBlog(blog.getId());
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show());
        tvPraise.setOnClickListener(v -> {
            // Taps on an already praised post are ignored. The request carries the count plus one:
            // with 4 praises it asks for 5, and showTotal then sets the count and the praised flag
            // from the answer.
            if (blog.getIsPraise() != 1) presenter.praiseBlog(blog.getId(), blog.getPraiseCount() + 1);
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String text = etComment.getText().toString().trim();
            // The text is trimmed first, so a comment of only spaces is refused with a toast.
            if (text.isEmpty()) {
                ToastUtils.show("请输入评论内容");
                return;
            }
            presenter.submitComment(blog.getId(), text, null);
        });
        showPraise();
        onRefresh();
    }

    private void onRefresh() {
        offset = 0;
        presenter.loadComments(blog.getId(), offset);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadComments(blog.getId(), offset);
    }

    private void showPraise() {
        tvPraise.setText((blog.getIsPraise() == 1 ? "已赞 " : "赞 ") + blog.getPraiseCount());
    }

    @Override
    public void showComments(List<BlogCommentInfo> comments) {
        // The first page replaces the list whatever its size. A later empty page ends load-more,
        // and any other later page is appended. Trace: onRefresh loads at 0, the page arrives and
        // offset becomes 20, and load-more then asks at 20 and moves offset to 40.
        if (offset == 0) {
            adapter.setNewData(comments);
        } else if (comments.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(comments);
            adapter.loadMoreComplete();
        }
        offset += 20;
    }

    /** The post was praised: total is its new count. */
    @Override
    public void showTotal(int total) {
        blog.setPraiseCount(total);
        blog.setIsPraise(1);
        showPraise();
        // The caller gets the updated post as JSON. A later delete replaces this result, since
        // only the last setResult counts.
        setResult(Activity.RESULT_OK, new Intent().putExtra("from_tag", fromTag).putExtra("data", JsonUtils.toJson(blog)));
    }

    /** The comment was added: the input empties and the comments load again. */
    @Override
    public void showEmpty() {
        etComment.setText("");
        // Reloading from offset 0 replaces the whole list, so the new comment can appear.
        onRefresh();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // An offset above 0 means a page has already arrived, so the list's load-more footer is
        // also set to failed.
        if (offset > 0) adapter.loadMoreFail();
    }

    /** The post was deleted. */
    @Override
    public void onBlogDeleted() {
        // This result carries no post data, only the delete type and the row tag.
        setResult(Activity.RESULT_OK, new Intent().putExtra("from_tag", fromTag).putExtra("type", "blog_delete"));
        finish();
    }
}
