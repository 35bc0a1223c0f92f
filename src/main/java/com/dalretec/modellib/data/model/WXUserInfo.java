/*
 * A third-party profile plus its union id, which Gson reads from the JSON key unionid.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class WXUserInfo extends TPUserInfo {
    @SerializedName("unionid")
    public String unionId;
}
