// Stand-in for the Tencent IM UI kit (TUIKit): builds messages.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfoUtil {
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setData(data);
        return info;
    }
}
