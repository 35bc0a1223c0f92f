/*
 * Shows a user's page, chosen by the "userid" extra. GiftPresenter loads the user and their gifts
 * and calls back showUserInfo and showGifts, while an embedded FriendBlogView shows their posts.
 * The action buttons ask the presenter to greet, report, block or unblock. The block state lives
 * in a field: it is set from the loaded user and then flipped by onBlocked and onUnblocked. A
 * manage entry appears in the title when the server sends manage options. Activity results and
 * destroy are passed on to the blog view.
 */
package com.dalretec.rabbitapp.module.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.blogs.FriendBlogView;
import com.dalretec.rabbitapp.presenter.GiftPresenter;
import com.dalretec.rabbitapp.ui.ManagerOptionSheet;
import com.dalretec.rabbitapp.view.GiftPanelView;

import java.util.List;

import cn.mimilive.tim_lib.avchat.AvChatManager;

/**
 * A user's page (extra "userid"): the user and the gifts they received, loaded from the server,
 * their posts, and greet, report, block / unblock, private chat and video call for others.
 */
public class UserHomeActivity extends BaseActivity<GiftPresenter> implements GiftPanelView {
    /**
     * Callers put the target user id under this key; initView reads it once.
     */
    public static final String EXTRA_USER_ID = "userid";
    /**
     * The index picked in the report dialog plus one is sent, so the first reason is sent as 1 and
     * the fourth as 4.
     */
    static final String[] REPORT_REASONS = {"色情低俗", "骚扰谩骂", "广告诈骗", "其他"};

    private String userId;
    private UserInfo user;
    /**
     * Mirrors the server's block flag for the shown user, so the button knows whether to block or
     * unblock.
     */
    private boolean blocked;
    private FriendBlogView blogView;
    private TextView tvBlock;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void initPresenter() {
        presenter = new GiftPresenter(this);
    }

    @Override
    public void initView() {
        setBack();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        tvBlock = findViewById(R.id.tv_block);
        blogView = new FriendBlogView(this);
        ((FrameLayout) findViewById(R.id.fl_blogs)).addView(blogView);
        UserInfo me = UserManager.getCurrentUser();
        // On the user's own page the action row is hidden. A null current user counts as someone
        // else.
        boolean self = me != null && TextUtils.equals(me.getUserid(), userId);
        findViewById(R.id.ll_actions).setVisibility(self ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_greet).setOnClickListener(v -> presenter.greet(userId));
        findViewById(R.id.tv_report).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("举报")
                .setItems(REPORT_REASONS, (dialog, which) -> presenter.reportUser(userId, which + 1)).show());
        tvBlock.setOnClickListener(v -> {
            if (blocked) presenter.unblockUser(userId);
            else presenter.blockUser(userId);
        });
        findViewById(R.id.tv_private).setOnClickListener(v ->
                AppNavigator.startPrivateChat(userId, user == null ? null : user.getNickname()));
        findViewById(R.id.tv_video).setOnClickListener(v -> AvChatManager.getInstance().startCall(this, 2, userId));
    }

    @Override
    public void init() {
        presenter.loadUserAndGifts(userId, false);
    }

    @Override
    public void showUserInfo(UserInfo user) {
        this.user = user;
        setTitle(user.getNickname());
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getNickname());
        ImageUtils.loadAvatar(user.getAvatar(), findViewById(R.id.iv_avatar));
        // Only the value 1 counts as blocked.
        blocked = user.getBlocked() == 1;
        showBlocked();
        UserInfo me = UserManager.getCurrentUser();
        // The blog view is told whether this page belongs to the viewer, compared by userid.
        blogView.showUserDynamics(user, me != null && TextUtils.equals(me.getUserid(), user.getUserid()));
        // The manage entry appears only for a non-empty option list. onClick relies on that list
        // when the entry is tapped.
        if (user.getManageOptions() != null && !user.getManageOptions().isEmpty()) {
            setTitleRightText(getString(R.string.manage), R.color.pink);
        }
    }

    /** The manage entry opens the manager's options on this user. */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right) {
            new ManagerOptionSheet(this).addOptions(user, user.getManageOptions()).show();
        }
    }

    @Override
    public void showGifts(List<UserGift> items) {
        StringBuilder text = new StringBuilder("收到的礼物：");
        for (UserGift gift : items) {
            text.append(gift.name).append("×").append(gift.count).append("  ");
        }
        ((TextView) findViewById(R.id.tv_gifts)).setText(items.isEmpty() ? "还没有收到礼物" : text.toString().trim());
    }

    private void showBlocked() {
        tvBlock.setText(blocked ? "取消拉黑" : "拉黑");
    }

    @Override
    public void onBlocked() {
        blocked = true;
        showBlocked();
        ToastUtils.show("已拉黑");
    }

    @Override
    public void onUnblocked() {
        blocked = false;
        showBlocked();
        ToastUtils.show("已取消拉黑");
    }

    /** The greeting's answer (or its error); the gifts load again, as a greeting sends one. */
    @Override
    public void showAccostMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg);
        presenter.loadUserAndGifts(userId, false);
    }

    @Override
    public void showGift(Gift gift) {
        ToastUtils.show(gift.name);
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void onGiftSent() {
    }

    @Override
    public void onGiftListLoaded() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens started from the blog view return their results here, so they are forwarded to
        // it.
        blogView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the blog view after the activity's own teardown.
        blogView.release();
    }
}
