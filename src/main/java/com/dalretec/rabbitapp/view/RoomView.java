/*
 * BasicMvpView callbacks across a room's life: unavailable or closed, join info, the user,
 * SupeiInfo details, SupeiRoom tips, a SupeiStart notice, a FastVideoInviteMsg invite and wallet
 * config from InitConfig.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.apppublicmodule.msg.custommsg.FastVideoInviteMsg;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.SupeiInfo;
import com.dalretec.modellib.data.model.SupeiRoom;
import com.dalretec.modellib.data.model.SupeiStart;
import com.dalretec.modellib.data.model.UserInfo;

public interface RoomView extends com.dalretec.baselibs.base.mvp.view.BasicMvpView {

    void onRoomUnavailable();

    void onRoomClosed();

    void showJoinInfo(JoinInfo info);

    void showUser(UserInfo user);

    void showRoomInfo(SupeiInfo roomInfo);

    void showRoomTips(SupeiRoom supeiRoom);

    void showRoomNotice(SupeiStart start);

    void showVideoInvite(FastVideoInviteMsg msg);

    void showWallet(InitConfig config);
}
