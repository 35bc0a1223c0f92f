package com.dalretec.apppublicmodule.msg.custommsg;

import com.dalretec.baselibs.utils.JsonUtils;

/**
 * A custom IM message: its type and content, sent as JSON.
 */
public class BaseCustomMsg {
    public String type;
    public String content;

    public BaseCustomMsg(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
