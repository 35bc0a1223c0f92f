/*
 * Loads startup data for a view that shows a wallet, dialogs, alerts, banners and a user: init
 * config, a hello and full-screen pair, full-screen info, full-screen messages, and user details
 * with account info. Each method starts its own request through addSubscribe, and none needs
 * another to have run. Error handling differs per method: loadInitConfig runs only the base
 * handler, loadAssets shows an all-null dialog, the two full-screen loads use onTipMsg, and
 * loadDetail logs.
 */
package com.dalretec.rabbitapp.presenter;

import com.elvishew.xlog.XLog;
import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.modellib.service.ConfigManager;
import com.dalretec.modellib.service.HomeService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.ErrorDialogView;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class WalletPresenter extends BasePresenter<ErrorDialogView> {

    public WalletPresenter(ErrorDialogView mView) {
        super(mView);
    }

    public void loadInitConfig() {
        addSubscribe(ConfigManager.getInitConfig().toFlowable()
                .subscribeWith(new ResultSubscriber<InitConfig>() {
                    @Override
                    public void onNext(InitConfig initConfig) {
                        super.onNext(initConfig);
                        // Only success reaches the view; on error just the base handler runs and
                        // showWallet is not called.
                        mView.showWallet(initConfig);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }));
    }

    public void loadAssets() {
        // zip pairs the first emission of each source, so the dialog shows once both requests
        // succeed; an error in either goes to onError instead.
        addSubscribe(Flowable.zip(
                HomeService.getSayHelloInfo().toFlowable(),
                HomeService.getFullScreenInfo().toFlowable(),
                new BiFunction<SayHelloInfo, FullScreenInfo, Boolean>() {
                    @Override
                    public Boolean apply(SayHelloInfo helloInfo, FullScreenInfo itemGift) throws Exception {
                        // The view is called from inside the zip function; the second argument is
                        // always null, and the returned true carries nothing further.
                        mView.showErrorDialog(helloInfo, null, itemGift);
                        return true;
                    }
                })
                .subscribeWith(new ResultSubscriber<Boolean>() {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // On failure the same dialog call gets three nulls, so the view must
                        // accept null in every argument.
                        mView.showErrorDialog(null, null, null);
                    }
                }));
    }

    public void loadFullScreenInfo() {
        addSubscribe(HomeService.getFullScreenInfo()
                .toFlowable()
                .subscribeWith(new ResultSubscriber<FullScreenInfo>() {
                    @Override
                    public void onNext(FullScreenInfo fullScreenInfo) {
                        // A null info reaches neither showAlert nor onTipMsg.
                        if (fullScreenInfo != null) {
                            mView.showAlert(fullScreenInfo);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }

    public void loadFullScreenMessages() {
        addSubscribe(HomeService.getFullScreenMessages()
                .toFlowable()
                .subscribeWith(new ResultSubscriber<FullScreenMessages>() {
                    @Override
                    public void onNext(FullScreenMessages fullScreenMessages) {
                        // Same rule as loadFullScreenInfo: a null message set is dropped silently.
                        if (fullScreenMessages != null) {
                            mView.showBanner(fullScreenMessages);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }

    public void loadDetail(String token) {
        // merge runs both requests at once, and each turns its own error into an empty completion.
        // A failure in one therefore does not cancel the other, and only an exception thrown by
        // showUser would reach onError.
        addSubscribe(Flowable.merge(
                UserManager.getUserInfo(token)
                        .toFlowable()
                        .onErrorResumeNext(Flowable.empty())
                        .doOnNext(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                // The user info is shown as it passes; the account info emission
                                // reaches only the subscriber, where nothing here uses it.
                                mView.showUser(userInfo);
                            }
                        }),
                AccountService.getAccountInfo().toFlowable().onErrorResumeNext(Flowable.empty())
        ).subscribeWith(new ResultSubscriber<Object>() {
            @Override
            public void onError(String error) {
                super.onError(error);
                XLog.e(error);
            }
        }));
    }
}
