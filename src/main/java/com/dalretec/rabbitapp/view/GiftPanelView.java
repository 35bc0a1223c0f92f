/*
 * MVP view for the gift panel: UserGift lists, a single Gift, refresh and content states, the
 * target user, block and unblock outcomes, errors and an accost message.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * Callbacks for the gift panel's list, sent and loaded states.
 */
public interface GiftPanelView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showGifts(List<UserGift> items);

    void showGift(Gift gift);

    void stopRefresh();

    void onGiftSent();

    void onGiftListLoaded();

    void showContent();

    void showUserInfo(UserInfo user);

    void showError(String msg);

    void onBlocked();

    void onUnblocked();

    void showAccostMessage(String msg);
}
