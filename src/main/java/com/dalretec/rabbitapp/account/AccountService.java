/*
 * Signs the user in with one of several credential types and then manages the session. Each login
 * method asks UserManager for a LoginInfo, then in flatMap zips it with TimManager.login, so the
 * returned Single succeeds only once the IM login also succeeds. doOnSuccess then stores the info
 * through UserManager.saveLoginInfo. checkLogin reuses a stored LoginInfo to redo only the IM
 * login, and logout tears the session down. The two pay calls pass PayApi responses through
 * ApiResponse.unwrap. All methods are static and the class holds no state.
 */
package com.dalretec.rabbitapp.account;

import cn.mimilive.tim_lib.TimManager;
import cn.mimilive.umeng_lib.UmengUtil;

import com.dalretec.baselibs.BaseApp;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.local.LocalDataManager;
import com.dalretec.modellib.data.model.AccountInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.PrepayInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.PayApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.service.UserManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AccountService {
    /**
     * Every argument is passed to UserManager unchanged. If either the server request or the IM
     * login fails, the error reaches the subscriber and saveLoginInfo is not called.
     */
    public static Single<LoginInfo> loginWithDetails(String phone, String verifyCode, String nationCode, String email, String referrer, int way, String invite) {
        return UserManager.requestLoginWithDetails(phone, verifyCode, nationCode, email, referrer, way, invite)
                .flatMap(new Function<LoginInfo, SingleSource<LoginInfo>>() {
                    @Override
                    public SingleSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // 连接腾讯云im
                        return Single.zip(Single.just(info),TimManager.login(info),new BiFunction<LoginInfo, Boolean, LoginInfo>() {
                            // The zip keeps the server's LoginInfo and drops the IM login's
                            // Boolean, so a false result still lets the chain succeed; only an
                            // error from TimManager.login stops it.
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, Boolean aBoolean) throws Exception {
                                return loginInfo;
                            }
                        });

                    }
                }).doOnSuccess(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        // Runs only after both the server login and the IM login have succeeded,
                        // so a LoginInfo whose IM login failed is not stored.
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * Same request, IM login and save sequence as loginWithDetails, started from a login token and
     * a device token.
     */
    public static Single<LoginInfo> login(String loginToken, String deviceToken) {
        return UserManager.requestLogin(loginToken, deviceToken)
                .flatMap(new Function<LoginInfo, SingleSource<LoginInfo>>() {
                    @Override
                    public SingleSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // 连接腾讯云im
                        return Single.zip(Single.just(info),TimManager.login(info),new BiFunction<LoginInfo, Boolean, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, Boolean aBoolean) throws Exception {
                                return loginInfo;
                            }
                        });

                    }
                }).doOnSuccess(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    public static Single<LoginInfo> loginWithTag(String phone, String password, String deviceToken) {
        // The second argument to requestLoginWithTag is always an empty string here; only the
        // phone, password and device token come from the caller.
        return UserManager.requestLoginWithTag(phone, "", password, deviceToken)
                .flatMap(new Function<LoginInfo, SingleSource<LoginInfo>>() {
                    @Override
                    public SingleSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // 连接腾讯云im
                        return Single.zip(Single.just(info),TimManager.login(info),new BiFunction<LoginInfo, Boolean, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, Boolean aBoolean) throws Exception {
                                return loginInfo;
                            }
                        });

                    }
                }).doOnSuccess(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * Returns false at once when no LoginInfo is stored, without contacting the IM. Otherwise it
     * re-runs the IM login with the stored info and passes its Boolean on. Nothing is requested
     * from the server and nothing is saved here.
     */
    public static Single<Boolean> checkLogin() {
        final LoginInfo info = UserManager.getLoginInfo();
        if (info == null) {
            return Single.just(false);
        }
        return TimManager.login(info);
    }

    public static Single<LoginInfo> loginWithParams(String openId, String accessToken, String figureUrl, String referrer) {
        // Same IM login and save sequence as the other login methods, started from openId,
        // accessToken, figureUrl and referrer.
        return UserManager.requestLoginWithParams(openId, accessToken, figureUrl, referrer)
                .flatMap(new Function<LoginInfo, SingleSource<LoginInfo>>() {
                    @Override
                    public SingleSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // 连接腾讯云im
                        return Single.zip(Single.just(info),TimManager.login(info),new BiFunction<LoginInfo, Boolean, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, Boolean aBoolean) throws Exception {
                                return loginInfo;
                            }
                        });

                    }
                }).doOnSuccess(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    public static void logout() {
        // The current user is read before LocalDataManager is cleared. With no user, the Umeng
        // unbind is skipped but the rest of the logout still runs.
        UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            UmengUtil.unbindAccount(BaseApp.getApp(), user.getUid());
        }
        TimManager.logout();
        LocalDataManager.getInstance().clear();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_TEAM_USER);
    }

    /** Sends a web pay page's answer to the server, which answers the pay URL to open. */
    public static Single<PrepayInfo> requestPrePay(String requestHeaders, String responseHeaders, String body, String payMode) {
        // The four strings go to prepayRequest as given, and the response passes through
        // ApiResponse.unwrap to give a Single of PrepayInfo.
        return ApiResponse.unwrap(HttpClient.getInstance().create(PayApi.class)
                .prepayRequest(requestHeaders, responseHeaders, body, payMode));
    }

    /** The signed-in user's gold and earnings (pay/myaccount.php). */
    public static Single<AccountInfo> getAccountInfo() {
        // fetchMyAccount is called with null, and its response is unwrapped the same way as in
        // requestPrePay.
        return ApiResponse.unwrap(HttpClient.getInstance().create(PayApi.class).fetchMyAccount(null));
    }
}
