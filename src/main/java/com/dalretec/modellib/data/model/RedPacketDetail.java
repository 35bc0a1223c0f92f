package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * A red packet as the server tells it: sender, remark, amounts, and who received it.
 */
public class RedPacketDetail {
    public String avatar;
    public String sender;
    public String remark;
    public String coinNum;
    public String total;
    public List<PacketDetailItem> list;
}
