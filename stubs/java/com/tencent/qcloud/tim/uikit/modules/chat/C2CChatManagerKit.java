// Stand-in for the Tencent IM UI kit (TUIKit): one-to-one chat. The IM service cannot be had
// here, so a sent message is kept, with the user it went to, in the list sent() returns.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class C2CChatManagerKit {
    /** A message sent: the user it went to and the message. */
    public static class Sent {
        public final String userId;
        public final MessageInfo message;

        Sent(String userId, MessageInfo message) {
            this.userId = userId;
            this.message = message;
        }
    }

    private static final List<Sent> SENT = new ArrayList<>();
    private ChatInfo chatInfo;

    public static synchronized List<Sent> sent() {
        return new ArrayList<>(SENT);
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** Sends to the current chat; the callback (may be null) is not told, as the kit's own is optional. */
    public void sendMessage(MessageInfo message, boolean retry, Object callback) {
        if (chatInfo == null) {
            throw new IllegalStateException("no current chat");
        }
        synchronized (C2CChatManagerKit.class) {
            SENT.add(new Sent(chatInfo.getId(), message));
        }
    }

    public void destroyChat() {
        chatInfo = null;
    }
}
