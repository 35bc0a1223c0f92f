/*
 * Runs the quick-match video room through two presenters that call back into the RoomView and
 * RefreshView methods here. init loads the offer, the current user and the config. Start asks for
 * a room; showRoomTips then stores the room id and starts matching, and showRoomNotice stores the
 * matched user and shows either invite or accept. showVideoInvite and hideLoading start the call
 * through the call library. roomId marks an open room: quitting or destroying cancels it once and
 * clears it. The tag callback registered in init is cleared on destroy.
 */
package com.dalretec.rabbitapp.module.video;

import android.view.View;
import android.widget.TextView;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;
import com.dalretec.apppublicmodule.msg.custommsg.FastVideoInviteMsg;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.SupeiInfo;
import com.dalretec.modellib.data.model.SupeiRoom;
import com.dalretec.modellib.data.model.SupeiStart;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.UserInfoPresenter;
import com.dalretec.rabbitapp.presenter.VideoInvitePresenter;
import com.dalretec.rabbitapp.view.RefreshView;
import com.dalretec.rabbitapp.view.RoomView;

import cn.mimilive.tim_lib.avchat.AvChatManager;

/**
 * The quick-match video room: shows the offer, the user and the config; "start" makes a room and
 * starts matching; the user matched can be invited to video (or their invite accepted) and
 * followed; leaving the screen quits the room.
 */
public class VideoRoomActivity extends BaseActivity implements RoomView, RefreshView {
    /** The offer to match in; without it the one the server offers. */
    public static final String SUPEI_ID = "supei_id";

    private UserInfoPresenter presenter;
    private VideoInvitePresenter invitePresenter;
    private TextView tvInfo, tvUser, tvWallet, tvTips, tvNotice, btnFollow;
    private View progress, btnStart, btnInvite, btnAccept;
    /**
     * The offer id, taken from the intent or else from the first showRoomInfo.
     */
    private String supeiId;
    /**
     * Set by showRoomTips and cleared on close or quit; non-null means an open room that quit must
     * cancel.
     */
    private String roomId;
    /**
     * The latest notice that carried a user id; invite, accept and follow all act on its user.
     */
    private SupeiStart match;
    /**
     * Local follow state: set from each notice, then flipped on every tap.
     */
    private boolean followed;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_room;
    }

    @Override
    public void initView() {
        setTitle(R.string.room_title);
        setBack();
        tvInfo = findViewById(R.id.tv_room_info);
        tvUser = findViewById(R.id.tv_room_user);
        tvWallet = findViewById(R.id.tv_room_wallet);
        tvTips = findViewById(R.id.tv_room_tips);
        tvNotice = findViewById(R.id.tv_room_notice);
        progress = findViewById(R.id.pb_room);
        btnStart = findViewById(R.id.btn_room_start);
        btnInvite = findViewById(R.id.btn_room_invite);
        btnAccept = findViewById(R.id.btn_room_accept);
        btnFollow = findViewById(R.id.btn_room_follow);
        // All five buttons, including quit, which has no field, are handled by this activity's
        // onClick.
        for (int id : new int[] {R.id.btn_room_start, R.id.btn_room_invite, R.id.btn_room_accept, R.id.btn_room_follow, R.id.btn_room_quit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void init() {
        supeiId = getIntent().getStringExtra(SUPEI_ID);
        presenter = new UserInfoPresenter(this);
        invitePresenter = new VideoInvitePresenter(this);
        UserInfo me = UserManager.getCurrentUser();
        presenter.loadSupeiInfo();
        // With no current user, a null uid is passed.
        presenter.loadUser(me == null ? null : me.getUid());
        presenter.loadInitConfig();
        // Tags from a page inside the room: close leaves the room, invite invites the user matched.
        CallbackHolder.set(new ActionCallback() {
            @Override
            public void close() {
                // Follows the same path as the quit button: cancel any open room, then finish.
                onClick(findViewById(R.id.btn_room_quit));
            }

            @Override
            public void onInvite() {
                // Ignored until someone is matched, since invite reads match's user id.
                if (match != null) {
                    onClick(btnInvite);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_room_start) {
            // Disabled while the room is created; showRoomInfo, onRoomUnavailable or onRoomClosed
            // enable it again.
            btnStart.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            presenter.createSupeiRoom(supeiId);
        } else if (id == R.id.btn_room_invite) {
            presenter.sendFastVideoInvite(new FastVideoInviteMsg(match.getUserid()), "1");
        } else if (id == R.id.btn_room_accept) {
            invitePresenter.inviteToVideoRoom(match.getUserid(), "1");
        } else if (id == R.id.btn_room_follow) {
            if (followed) {
                presenter.unfollowUser(match.getUserid(), roomId, "0");
            } else {
                presenter.followUserWithAck(match.getUserid(), roomId, "1");
            }
            // The state and label flip at once, without waiting for the server's answer.
            followed = !followed;
            btnFollow.setText(followed ? R.string.room_unfollow : R.string.room_follow);
        } else if (id == R.id.btn_room_quit) {
            // The room is cancelled before finish. onDestroy calls quit again, but roomId is
            // already null then, so the cancel is sent once.
            quit();
            finish();
        }
    }

    @Override
    public void showRoomInfo(SupeiInfo info) {
        // An offer id from the intent takes priority over the server's.
        if (supeiId == null) {
            supeiId = info.getSupeiId();
        }
        tvInfo.setText(getString(R.string.room_info, info.getTitle(), info.getPrice(), info.getWaiting()));
        btnStart.setEnabled(true);
    }

    @Override
    public void onRoomUnavailable() {
        tvInfo.setText(R.string.room_unavailable);
        // Start stays usable after this only when an offer id is already known, for example from
        // the intent.
        btnStart.setEnabled(supeiId != null);
    }

    @Override
    public void showRoomTips(SupeiRoom room) {
        roomId = room.getRoomid();
        tvTips.setText(room.getTips());
        // Matching starts only once the room id is known, and it uses that id.
        presenter.startSupei(roomId, supeiId);
    }

    @Override
    public void onRoomClosed() {
        roomId = null;
        progress.setVisibility(View.GONE);
        tvNotice.setText(R.string.room_closed);
        btnStart.setEnabled(true);
    }

    @Override
    public void showRoomNotice(SupeiStart start) {
        tvNotice.setText(start.getNotice());
        // A notice without a user id only updates the text; match, the buttons and the follow
        // state stay as they were.
        if (start.getUserid() == null) {
            return;
        }
        match = start;
        // When invited is 1, the other user invited first, so accept replaces invite.
        boolean invited = start.getInvited() == 1;
        // Replaces the plain notice text set above with the matched user's nickname.
        tvNotice.setText(getString(invited ? R.string.room_invited_you : R.string.room_matched, start.getNickname()));
        btnInvite.setVisibility(invited ? View.GONE : View.VISIBLE);
        btnAccept.setVisibility(invited ? View.VISIBLE : View.GONE);
        followed = start.getFollowed() == 1;
        btnFollow.setText(followed ? R.string.room_unfollow : R.string.room_follow);
        btnFollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoInvite(FastVideoInviteMsg msg) {
        // Hides invite so it is not sent again, then calls the user named in the message.
        btnInvite.setVisibility(View.GONE);
        tvNotice.setText(getString(R.string.room_inviting, match.getNickname()));
        startCall(msg.userId);
    }

    @Override
    public void hideLoading() {
        // Ends the waiting state: the spinner and the accept button go, and the call to the
        // matched user starts.
        progress.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
        tvNotice.setText(getString(R.string.room_in_call, match.getNickname()));
        startCall(match.getUserid());
    }

    /** The video call itself goes through the call library. */
    private void startCall(String userId) {
        AvChatManager.getInstance().startCall(this, 2, userId);
    }

    @Override
    public void showUser(UserInfo user) {
        tvUser.setText(getString(R.string.room_me, user.getNickname()));
    }

    @Override
    public void showWallet(InitConfig config) {
        // Beauty counts as on only when a TiSdk entry exists and its type is not -1.
        boolean beauty = config.getTiSdk() != null && config.getTiSdk().getType() != -1;
        tvWallet.setText(beauty ? R.string.room_beauty_on : R.string.room_beauty_off);
    }

    /** Nothing in the room sends join info. */
    @Override
    public void showJoinInfo(JoinInfo info) {
    }

    private void quit() {
        // A null roomId means no room is open, so nothing is sent.
        if (roomId != null) {
            presenter.cancelVideoInvite(roomId, "1");
            roomId = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback set in init, cancels any open room and detaches both presenters, all
        // before the base teardown.
        CallbackHolder.set(null);
        quit();
        presenter.detachView();
        invitePresenter.detachView();
        super.onDestroy();
    }
}
