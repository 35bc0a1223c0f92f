/*
 * Logs in with a phone number and a password. Input is checked first, then loginWithTag runs. When
 * the login status is 1, the flow goes through loginByThirdParty. Otherwise it fetches user info
 * and opens home, still diverting when that info's own status is 1. initView shows or hides the
 * register entry from the registration flag. The flag comes from the cached init config, or from a
 * fetched one when the cache lacks it. Back navigation always opens the login screen before this
 * activity closes.
 */
package com.dalretec.rabbitapp.module.login;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.mimilive.umeng_lib.UmengUtil;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.cache.ConfigCache;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiErrors;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.ConfigManager;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.ui.login.RegisterActivity;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 手机登录
 */
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.tv_click_register)
    TextView mTvClickRegister;
    @BindView(R.id.tv_click_resstpwd)
    TextView mTvtvClickResstpwd;
    @BindView(R.id.reg_layout)
    RelativeLayout reg_layout;

    private LoadingDialog2 loadingDialog;
    /**
     * Read from preferences in initView with "" as the default; it is passed to both loginWithTag
     * and updateUser.
     */
    private String         deviceToken;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(R.string.phone_login));


        // The cached config is used when it has a registration config; otherwise the config is
        // fetched.
        InitConfig conf = ConfigCache.getInstance().getInitConfig();
        if(conf!=null&&conf.getRegConfig()!=null){
            int flag = conf.getRegConfig().getRegisterFlag();
            // 注册标志为 1 时隐藏注册入口
            boolean hide = flag==1;
            reg_layout.setVisibility(hide?View.GONE:View.VISIBLE);
        }else{
            // On fetch error reg_layout keeps its layout visibility.
            ConfigManager.getInstance().fetchConfig(new ResponseObserver<InitConfig>() {
                @Override
                public void handleSuccess(InitConfig result) {
                    handleConfig(result);
                }

                @Override
                public void handleError(String msg) {

                }
                void handleConfig(InitConfig conf){
                    // Defaults to 0, so a missing config shows the entry; e.g. flag 1 gives GONE,
                    // and 0 or 2 give VISIBLE.
                    int flag = 0;
                    if(conf!=null&&conf.getRegConfig()!=null){
                        flag = conf.getRegConfig().getRegisterFlag();
                    }
                    boolean hide = flag==1;
                    reg_layout.setVisibility(hide?View.GONE:View.VISIBLE);
                }
            });
        }


        // setFlags replaces all paint flags, which is why antialiasing is switched back on right
        // after each call.
        mTvClickRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvClickRegister.getPaint().setAntiAlias(true);
        mTvtvClickResstpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvtvClickResstpwd.getPaint().setAntiAlias(true);

        loadingDialog = new LoadingDialog2(this);
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
    }

    @Override
    public void onBackPressed() {
        // Opens the login screen first, then lets the base class close this one.
        AppNavigator.toLogin(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Routes this click through onBackPressed, so it also opens the login screen.
        onBackPressed();
    }

    /**
     * 登录
     */
    public void onLoginClicked(View view) {

        // Trimmed, then only the length is checked: 11 or more characters pass, while a
        // 10-character entry is rejected.
        String phone = mEtPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }

        // Not trimmed, so spaces count toward the 6-character minimum.
        String password = mEtPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtils.show(R.string.input_correct_password_please);
            return;
        }

        loadingDialog.show();

        Log.e("registerId", deviceToken);
        AccountService.loginWithTag(phone, password, deviceToken)
                .flatMapMaybe(new Function<LoginInfo, MaybeSource<UserInfo>>() {
                    @Override
                    public MaybeSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                        // Status 1 hands the token to loginByThirdParty and returns an empty
                        // Maybe. The success consumer below then never runs, and this activity
                        // stays open until loginByThirdParty finishes it.
                        if (loginInfo.getStatus() == 1) {
                            loginByThirdParty(loginInfo.getToken());
                            loadingDialog.dismiss();
                            return Maybe.empty();
                        } else {
                            // Only this path reaches the consumer below, with the fetched user
                            // info.
                            return UserManager.getUserInfo(loginInfo.getToken()).toMaybe();
                        }
                    }
                }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo result) throws Exception {
                // A status of 1 on the user info also diverts, passing the result's message as the
                // token. finish runs on both branches.
                if (result.getStatus() == 1) {
                    loginByThirdParty(result.getMessage());
                } else {
                    UmengUtil.onLogin(LoginPhoneActivity.this, result.getMessage());
                    AppNavigator.toHome(LoginPhoneActivity.this);
                }
                finish();
                loadingDialog.dismiss();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from either request arrive here as a toast; the activity stays open for
                // another try.
                ToastUtils.show(ApiErrors.getMessage(throwable));
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends updateUser with empty fields and gender 0, then fetches user info with the given
     * token; both outcomes open home.
     */
    private void loginByThirdParty(String token) {
        UserManager.updateUser("", "", 0, "", deviceToken, "")
                .flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserUpdateResp result) throws Exception {
                        // token comes from the caller and is captured by this lambda.
                        return UserManager.getUserInfo(token);
                    }
                })
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void handleSuccess(UserInfo userInfo) {
                        loadingDialog.dismiss();
                        UmengUtil.onLogin(LoginPhoneActivity.this, userInfo.getMessage());
                        AppNavigator.toHome(LoginPhoneActivity.this);
                        finish();
                    }

                    @Override
                    public void handleError(String msg) {
                        // Unlike success, this path neither finishes the activity nor calls
                        // UmengUtil.onLogin.
                        AppNavigator.toHome(LoginPhoneActivity.this);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 注册
     *
     * @param view View
     */
    public void onClickRegister(View view) {
        // The login screen closes on the way to registration.
        AppNavigator.navigate(this,RegisterActivity.class);
        finish();
    }

    /**
     * 忘记密码
     *
     * @param view View
     */
    public void onForgetPSClicked(View view) {
        // The login screen is not finished here, so back from reset returns to it.
        AppNavigator.navigate(this,ResetPwdActivity.class);
    }
}
