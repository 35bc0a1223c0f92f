/*
 * Drives the Supei room flow and related user actions for a RoomView. This covers fetching Supei
 * info, getting a Supei room, starting, cancelling and replying to video-room invites, and loading
 * a user, the init config and follow changes. Each method issues one UserManager, FileUploader or
 * ConfigManager request with a ResultSubscriber, and every call except cancelVideoInvite registers
 * it with addSubscribe. Room failures become onRoomUnavailable or onRoomClosed, while the other
 * requests report only success or nothing. Every invite call here passes the same fixed invite
 * type string.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.apppublicmodule.msg.custommsg.FastVideoInviteMsg;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.SupeiInfo;
import com.dalretec.modellib.data.model.SupeiRoom;
import com.dalretec.modellib.data.model.SupeiStart;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.ConfigManager;
import com.dalretec.modellib.service.FileUploader;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.RoomView;

import io.reactivex.functions.Function;

/**
 * talk 个人信息
 */
public class UserInfoPresenter extends GenericPresenter<RoomView> {


    public UserInfoPresenter(RoomView view) {
        super(view);
    }

    public void loadSupeiInfo() {
        // The map returns its input unchanged, so the chain behaves as if subscribed directly.
        addSubscribe(UserManager.getSupeiInfo().map(new Function<SupeiInfo, SupeiInfo>() {
            @Override
            public SupeiInfo apply(SupeiInfo info) throws Exception {
                return info;
            }
        }).subscribeWith(new ResultSubscriber<SupeiInfo>() {
            @Override
            public void onNext(SupeiInfo info) {
                super.onNext(info);
                mView.showRoomInfo(info);
            }

            // A failure still reports onRoomUnavailable, so the view moves on without the info.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onRoomUnavailable();
            }
        }));
    }

    public void createSupeiRoom(String supeiId) {
        // Overrides onSafeNext instead of onNext. Success shows the room through showRoomTips, and
        // any failure calls onRoomClosed.
        addSubscribe(UserManager.getSupeiRoom(supeiId)
                .subscribeWith(new ResultSubscriber<SupeiRoom>() {
                    @Override
                    public void onSafeNext(SupeiRoom room) {
                        super.onSafeNext(room);
                        mView.showRoomTips(room);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onRoomClosed();
                    }
                }));
    }

    public void startSupei(final String roomId, final String supeiId) {
        // roomId and supeiId are sent with the fixed invite type. On success the SupeiStart goes
        // to showRoomNotice, and on failure the view gets onRoomClosed.
        addSubscribe(UserManager.startVideoInvite(roomId, "video_joinroom_invite", supeiId).subscribeWith(new ResultSubscriber<SupeiStart>() {
            @Override
            public void onSafeNext(SupeiStart supeiStart) {
                super.onSafeNext(supeiStart);
                // mView is checked here and in loadUser; the other callbacks assume the view
                // is still attached.
                if (mView != null)
                    mView.showRoomNotice(supeiStart);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (mView != null)
                    mView.onRoomClosed();
            }
        }));
    }

    public void cancelVideoInvite(String roomId, String quit) {
        // Unlike the other requests here, this subscription is not handed to addSubscribe. Both
        // handlers only call the base methods, so the view is never told the outcome.
        UserManager.cancelVideoInvite(roomId, "video_joinroom_invite", quit).subscribeWith(new ResultSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    public void sendFastVideoInvite(FastVideoInviteMsg msg, final String flag) {
        // msg.userId is the invite target. On success, showVideoInvite runs only when flag equals
        // "1": with flag "1" the view gets msg, and with "0" nothing happens. Errors reach only
        // the base handler. Inside onError, the String parameter named msg hides the outer invite.
        addSubscribe(UserManager.replyVideoInvite(msg.userId, "video_joinroom_invite", flag)
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        if ("1".equals(flag))
                            mView.showVideoInvite(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    public void loadUser(String uid) {
        // Success is passed to showUser only while mView is set. Errors go only to the base
        // handler.
        addSubscribe(UserManager.getUserInfo(uid).toFlowable()
                .subscribeWith(new ResultSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        if (mView != null)
                            mView.showUser(userInfo);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * Sends setFollow with the caller's flag and reports nothing to the view. unfollowUser makes
     * the identical call.
     */
    public void followUserWithAck(String targetId, String roomId, String flag) {
        addSubscribe(FileUploader.setFollow(targetId, roomId, flag)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    public void loadInitConfig() {
        // The InitConfig from a successful call goes to showWallet. Failures reach only the base
        // handler.
        addSubscribe(ConfigManager.getInitConfig()
                .toFlowable()
                .subscribeWith(new ResultSubscriber<InitConfig>() {
                    @Override
                    public void onNext(InitConfig config) {
                        super.onNext(config);
                        mView.showWallet(config);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * Same setFollow request as followUserWithAck, with only the handler order swapped. Neither
     * outcome reaches the view.
     */
    public void unfollowUser(String targetId, String roomId, String flag) {
        addSubscribe(FileUploader.setFollow(targetId, roomId, flag)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }
                }));
    }
}
