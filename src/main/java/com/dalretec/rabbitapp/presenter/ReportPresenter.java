/*
 * Submits a password reset for a simple view: resetPassword sends both entries to
 * UserManager.resetPassword, then calls onLoaded on success or onTipMsg with the error.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.SimpleView;

public class ReportPresenter extends BasePresenter<SimpleView> {

    public ReportPresenter(SimpleView mView) {
        super(mView);
    }

    /**
     * The two passwords are not compared here; both are sent as given.
     */
    public void resetPassword(String password, String confirmPassword) {
        addSubscribe(UserManager.resetPassword(password, confirmPassword)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Neither handler calls its super implementation, and the BaseResult is
                        // not inspected.
                        mView.onLoaded();
                    }

                    @Override
                    public void onError(String error) {
                        mView.onTipMsg(error);
                    }
                }));
    }
}
