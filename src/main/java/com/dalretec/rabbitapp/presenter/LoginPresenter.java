/*
 * Runs login requests for a TeamMemberView and reports the results through showMember and
 * onTipMsg. Both login methods receive a LoginInfo. Each then either reports its status right
 * away, or chains a user-info request with the returned token and reports the user's uid. Any
 * error along the chain goes to onTipMsg. Each subscription is passed to addSubscribe.
 */
package com.dalretec.rabbitapp.presenter;

import android.content.Context;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.RequestRepository;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.view.TeamMemberView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public class LoginPresenter extends BasePresenter<TeamMemberView> {

    public LoginPresenter(TeamMemberView view) {
        super(view);
    }

    /**
     * userInfo only passes through to showMember. The other arguments go to loginWithDetails, with
     * nationCode moved to third place, after verifyCode.
     */
    public void loginWithPhone(final TPUserInfo userInfo,
                               String phone, String verifyCode, String inviteCode,
                               String openId, int loginType,
                               String originUUid, String nationCode) {

        addSubscribe(AccountService.loginWithDetails(phone, verifyCode, nationCode, inviteCode, openId, loginType, originUUid)
                .flatMapMaybe(new Function<LoginInfo, MaybeSource<UserInfo>>() {
                    @Override
                    public MaybeSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                        // Status 1 is reported to the view directly; otherwise the user's info is loaded with the returned token
                        if (loginInfo.getStatus() == 1) {
                            mView.showMember(loginInfo.getStatus(),userInfo);
                            // Maybe.empty completes with no value, so the success consumer below
                            // does not run and the view hears about status 1 only once.
                            return Maybe.empty();
                        } else {
                            return UserManager.getUserInfo(loginInfo.getToken()).toMaybe();
                        }
                    }
                }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo user) throws Exception {
                // The same int argument of showMember carries the parsed uid here and the status
                // in the branch above. For example, a uid of "1024" arrives as 1024.
                mView.showMember(Integer.parseInt(user.getUid()),userInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onTipMsg(throwable.getMessage());
            }
        }));
    }

    /**
     * Logs in with a stored login token and the device token. The view receives null in place of a
     * TPUserInfo in both outcomes.
     */
    public void fastLogin(String loginToken, String deviceToken) {

        addSubscribe(AccountService.login(loginToken, deviceToken)
                .flatMapMaybe(new Function<LoginInfo, MaybeSource<UserInfo>>() {
                    @Override
                    public MaybeSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                        // The fast-login token is stored before the status check, so it is saved
                        // even when the status is 1 and no user info is loaded.
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.LOGIN_BY_FAST, loginInfo.getFastLoginToken());
                        if (loginInfo.getStatus() == 1) {
                            mView.showMember(loginInfo.getStatus(), null);
                            return Maybe.empty();
                        } else {
                            return UserManager.getUserInfo(loginInfo.getToken()).toMaybe();
                        }
                    }
                }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                mView.showMember(Integer.parseInt(userInfo.getUid()), null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onTipMsg(throwable.getMessage());
            }
        }));
    }


    /**
     * Requests the app config. Each result only tells the view to refresh, and the result itself
     * is not passed on.
     */
    public void fetchAppConfig(final Context context) {
        addSubscribe(RequestRepository.getInstance().getAppConfig()
                .subscribeWith(new ResultSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        mView.onRefreshed();
                    }
                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
