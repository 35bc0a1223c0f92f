/*
 * Sends custom chat messages through one C2CChatManagerKit that this presenter creates and later
 * tears down. sendCustomMessage turns the message into JSON and wraps it in a MessageInfo. It then
 * points the kit at the given chat and sends. detachView destroys the kit and clears the field.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.rabbitapp.view.ResultView;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ChatPresenter extends BasePresenter<ResultView> {

    /**
     * There is one kit per presenter, and it is null after detachView, so sendCustomMessage must
     * only be called while the presenter is attached.
     */
    private C2CChatManagerKit chatKit = new C2CChatManagerKit();

    public ChatPresenter(ResultView view) {
        super(view);
    }

    public void onEmpty() {

    }

    public void sendCustomMessage(ChatInfo chatInfo, BaseCustomMsg msg) {
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(msg.toJson());
        // The chat is set again on every send, so one presenter can send to different chats in
        // turn.
        chatKit.setCurrentChatInfo(chatInfo);
        chatKit.sendMessage(messageInfo, false, null);

    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check makes a second detachView do nothing.
        if (chatKit != null) {
            chatKit.destroyChat();
            chatKit = null;
        }
    }
}
