package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of one WeChat Pay request, as the server signs them.
 */
public class WxpayArgs {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
