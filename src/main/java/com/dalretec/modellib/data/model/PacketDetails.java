package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * The red packet page: the packet as header, its receivers as the list.
 */
public class PacketDetails {
    public RedPacketDetail header;
    public List<PacketDetailItem> list;
}
