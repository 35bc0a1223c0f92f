/*
 * Fetches the app config and passes each result to AccountInfoView.showConfig. On failure,
 * ResultSubscriber handles the error first and then the message goes to the view's onTipMsg.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.NewConfig;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.RequestRepository;
import com.dalretec.rabbitapp.view.AccountInfoView;

public class UserInfoPresenter3 extends BasePresenter<AccountInfoView> {


    public UserInfoPresenter3(AccountInfoView view) {
        super(view);
    }

    public void loadAppConfig() {
        addSubscribe(RequestRepository.getInstance().getAppConfig()
                .subscribeWith(new ResultSubscriber<NewConfig>() {
                    @Override
                    public void onNext(NewConfig config) {
                        super.onNext(config);
                        // Each emitted config goes to the view after the base subscriber's onNext.
                        // The subscription is registered with addSubscribe, as in the other
                        // presenters.
                        mView.showConfig(config);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
