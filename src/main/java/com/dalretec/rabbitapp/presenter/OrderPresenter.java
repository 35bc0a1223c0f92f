/*
 * Drives a phone-verification form on a togglable view. sendVerifyCode requests a code and
 * disables the view on success, and submitForm sends phone, code and password and enables it on
 * success. Both route error messages to onTipMsg.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.TogglableView;

public class OrderPresenter extends BasePresenter<TogglableView> {

    public OrderPresenter(TogglableView mView) {
        super(mView);
    }

    public void sendVerifyCode(String phone) {
        // The first argument is fixed at 2. This call is converted with toFlowable before
        // subscribing, while submitForm's call is subscribed directly.
        addSubscribe(UserManager.sendVerifyCode(2, phone)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // disable runs only once the code request succeeds, so a failed request
                        // never calls it.
                        mView.disable();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }

    public void submitForm(String phone, String verifyCode, String password) {
        addSubscribe(UserManager.submitForm(phone, verifyCode, password)
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult orderData) {
                        super.onNext(orderData);
                        mView.enable();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }
}
