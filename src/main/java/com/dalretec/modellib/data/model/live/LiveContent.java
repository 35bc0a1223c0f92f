package com.dalretec.modellib.data.model.live;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAd;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.member.MemberItem;

import java.util.List;

/** The home feed's first page: members, banners, follows and the floating ad. */
public class LiveContent {
    public List<MemberItem> items;
    public int total;
    public List<BannerInfo> banners;
    public List<FollowItem2> members;
    public FloatAd floatAd;
}
