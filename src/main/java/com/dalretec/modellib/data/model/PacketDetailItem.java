package com.dalretec.modellib.data.model;

/**
 * One receiver of a red packet; maxFlag 1 marks the largest share.
 */
public class PacketDetailItem {
    public String nickname;
    public String time;
    public String coinNum;
    public String avatar;
    public int maxFlag;
}
