/*
 * Loads the user's reward through UserManager and passes each result to RewardView.showReward.
 * Errors are handled only by ResultSubscriber's own onError, and nothing is sent to the view.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.RewardView;

public class RewardPresenter extends BasePresenter<RewardView> {

    public RewardPresenter(RewardView view) {
        super(view);
    }

    public void loadReward() {
        addSubscribe(UserManager.fetchReward()
                .subscribeWith(new ResultSubscriber<ReWard>() {
                    @Override
                    public void onNext(ReWard reward) {
                        // super runs first, so the base subscriber handles the result before the
                        // view is updated.
                        super.onNext(reward);
                        mView.showReward(reward);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }
}
