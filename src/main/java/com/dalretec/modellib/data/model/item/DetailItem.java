package com.dalretec.modellib.data.model.item;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.member.MemberItem;

import java.util.List;

/** A row of the home feed: a member (type is the viewer's gender), or type 0 with banner images. */
public class DetailItem {
    public int type;
    public MemberItem item;
    public List<BannerInfo> images;
}
