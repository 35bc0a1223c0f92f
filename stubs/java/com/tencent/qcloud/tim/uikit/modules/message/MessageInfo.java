// Stand-in for the Tencent IM UI kit (TUIKit): a message; a custom message carries its JSON data.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private String data;

    public String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }
}
