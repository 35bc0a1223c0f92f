package com.dalretec.modellib.data.model;

/**
 * A red packet handed to the user.
 */
public class RedPacketInfo {
    public String id;
    public String remark;
    public String coinNum;
}
