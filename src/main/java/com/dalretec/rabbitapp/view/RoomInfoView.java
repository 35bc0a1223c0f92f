/*
 * MVP view for a room screen. Details arrive in one call together with banners, follows and a
 * FloatAd, while members arrive separately. showLoadError carries a first flag alongside the
 * message.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAd;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.item.DetailItem;

import java.util.List;

/**
 * Callbacks for room details, members, gifts and load errors.
 */
public interface RoomInfoView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showDetails(List<DetailItem> items, List<BannerInfo> banners,List<FollowItem2> follows,FloatAd floatAd);

    void showGift(Gift hit);

    void showMembers(List<DetailItem> members);

    void showLoadError(String error, boolean first);

    void showError(String errorMsg);
}
