/*
 * Handles actions aimed at one target user from a GiftPanelView: sending gifts, loading gift
 * lists, loading a user together with their gifts, reporting, blocking, unblocking and greeting.
 * Each method subscribes a ResultSubscriber to a UserManager, GiftManager or DynamicManager
 * request and hands it to addSubscribe. loadUserAndGifts alone chains two requests, using flatMap.
 * Results reach the view only through mView. Failures either become a tip, go only to the base
 * handler, or become the greeting text.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.AccostResult;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.modellib.service.GiftManager;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.GiftPanelView;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class GiftPresenter extends BasePresenter<GiftPanelView> {

    public GiftPresenter(GiftPanelView view) {
        super(view);
    }

    /**
     * Success reports onGiftSent with no data from the result; failures go out as a tip.
     */
    public void sendGift(String targetId) {
        addSubscribe(UserManager.sendGift(targetId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onGiftSent();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * Success only signals onGiftListLoaded and does not pass on the BaseResult. Errors go only to
     * the base handler, so on failure the view gets no callback.
     */
    public void loadGiftList(String targetId) {
        addSubscribe(UserManager.loadGiftList(targetId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onGiftListLoaded();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * The lookup is the same whatever isVip says. The user is shown before the gift request starts, so if
     * the gift load fails the view keeps the user info but gets no gifts. Gifts are fetched by
     * currentId, not by the returned user.
     */
    public void loadUserAndGifts(final String currentId, boolean isVip) {
        // flatMap starts the gift request only after the user lookup succeeds. If
        // getUserInfoRemote fails, neither showUserInfo nor showGifts is called, and the error
        // goes only to the base handler.
        addSubscribe(UserManager.getUserInfoRemote(currentId).flatMap(new Function<UserInfo, SingleSource<List<UserGift>>>() {
            @Override
            public SingleSource<List<UserGift>> apply(UserInfo user) throws Exception {
                mView.showUserInfo(user);
                return GiftManager.getUserGifts(currentId);
            }
        })
                .toFlowable()
                .subscribeWith(new ResultSubscriber<List<UserGift>>() {
                    @Override
                    public void onNext(List<UserGift> list) {
                        super.onNext(list);
                        mView.showGifts(list);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * reportPos is forwarded unchanged to DynamicManager.report. Success shows a fixed success
     * tip, and failure shows the server message without calling the base onError.
     */
    public void reportUser(String targetId, int reportPos) {
        addSubscribe(DynamicManager.report(targetId, reportPos)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onTipMsg("举报成功");
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * On success this calls onBlocked. On failure it shows the message as a tip and skips the base
     * onError.
     */
    public void blockUser(String targetId) {
        addSubscribe(DynamicManager.blockUser(targetId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onBlocked();
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * Mirror of blockUser: success calls onUnblocked, and failure becomes a tip without the base
     * onError.
     */
    public void unblockUser(String targetId) {
        addSubscribe(DynamicManager.unblockUser(targetId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onUnblocked();
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * sendAccost is subscribed directly without toFlowable. Every outcome ends in
     * showAccostMessage: result.message on success, an empty string for a null result, and the
     * error text on failure. The argument alone therefore does not tell success from failure.
     */
    public void greet(String targetId) {
        addSubscribe(UserManager.sendAccost(targetId)
                .subscribeWith(new ResultSubscriber<AccostResult>() {
                    @Override
                    public void onNext(AccostResult result) {
                        super.onNext(result);
                        if (result != null)
                            mView.showAccostMessage(result.message);
                        else
                            mView.showAccostMessage("");
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showAccostMessage(msg);
                    }
                }));
    }
}
