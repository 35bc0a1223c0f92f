package com.dalretec.apppublicmodule.msg.custommsg;

import com.dalretec.baselibs.utils.JsonUtils;

/**
 * An app-defined IM message; cmd names its kind.
 */
public class BaseCustomMsg {
    public String cmd;

    /** The message as the IM custom data carries it. */
    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
