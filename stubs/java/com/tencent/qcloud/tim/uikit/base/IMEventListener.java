// Stand-in for TUIKit's IM event listener (see TUIKit.java) with the app fork's custom-message
// callbacks; both do nothing unless overridden.
package com.tencent.qcloud.tim.uikit.base;

import com.dalretec.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.tencent.liteav.login.UserModel;

public abstract class IMEventListener {
    public void onNewCustomMessage(UserModel userModel, BaseCustomMsg msg) {
    }

    public void onRecNewNotifyMsg(UserModel userModel, BaseCustomMsg msg) {
    }
}
