package com.dalretec.modellib.data.model;

/**
 * The reply to a profile update; the first completed profile may bring a red packet.
 */
public class UserUpdateResp {
    public RedPacketInfo redPacket;
}
