package com.dalretec.rabbitapp.presenter;

import com.elvishew.xlog.h;
import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.AccountService;
import com.dalretec.modellib.service.ConfigService;
import com.dalretec.modellib.service.HomeService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.ErrorDialogView;

import io.reactivex.j;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * Loads config, greeting and full-screen data, user and account info for ErrorDialogView.
 */
public class WalletPresenter extends BasePresenter<ErrorDialogView> {

    public WalletPresenter(ErrorDialogView mView) {
        super(mView);
    }

    public void loadProfile() {
        addSubscribe(ConfigService.getInitConfig().l()
                .f(new ResultSubscriber<InitConfig>() {
                    @Override
                    public void onNext(InitConfig initConfig) {
                        super.onNext(initConfig);
                        mView.showWallet(initConfig);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }));
    }

    public void loadAssets() {
        // The combiner drives the view itself. Its Boolean is ignored, and the second dialog
        // argument is always null.
        addSubscribe(j.b(
                HomeService.getSayHelloInfo().l(),
                HomeService.getFullScreenInfo().l(),
                new BiFunction<SayHelloInfo, FullScreenInfo, Boolean>() {
                    @Override
                    public Boolean apply(SayHelloInfo helloInfo, FullScreenInfo itemGift) throws Exception {
                        mView.showErrorDialog(helloInfo, null, itemGift);
                        return true;
                    }
                })
                .f(new ResultSubscriber<Boolean>() {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Any failure shows the dialog with all three arguments null.
                        mView.showErrorDialog(null, null, null);
                    }
                }));
    }

    public void loadBalance() {
        addSubscribe(HomeService.getFullScreenInfo()
                .l()
                .f(new ResultSubscriber<FullScreenInfo>() {
                    @Override
                    public void onNext(FullScreenInfo fullScreenInfo) {
                        // A null result is dropped with no call to the view. super.onNext is not
                        // called here.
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

    public void loadVipInfo() {
        addSubscribe(HomeService.getFullScreenMessages()
                .l()
                .f(new ResultSubscriber<FullScreenMessages>() {
                    @Override
                    public void onNext(FullScreenMessages fullScreenMessages) {
                        // A null result is dropped with no call to the view. super.onNext is not
                        // called here.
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

    public void loadDetail(String service) {
        // The user is shown as a side effect inside the Consumer. The account result reaches no
        // view.
        addSubscribe(j.b(
                UserManager.getUserInfo(service)
                        .l()
                        .o(j.b())
                        .g(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                mView.showUser(userInfo);
                            }
                        }),
                AccountService.getAccountInfo().l().o(j.b())
        ).f(new ResultSubscriber<Object>() {
            @Override
            public void onError(String error) {
                super.onError(error);
                h.f(error);
            }
        }));
    }
}
