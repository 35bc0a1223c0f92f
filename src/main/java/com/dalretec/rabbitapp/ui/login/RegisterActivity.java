/*
 * Drives registration and the fast login through button listeners set in initView. init creates
 * the LoginPresenter, which answers through showMember and onRefreshed. The password field
 * switches between the two flows: submit stores it before the code login, and the fast login
 * clears it. showMember reads it to choose between setting the password, going home, or opening
 * profile completion.
 */
package com.dalretec.rabbitapp.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.login.CompleteInfoActivity;
import com.dalretec.rabbitapp.presenter.LoginPresenter;
import com.dalretec.rabbitapp.view.TeamMemberView;

/**
 * Register: phone, the verify code the server sends to it, and a password; the code logs in (the
 * server makes the account on the first login), the password is set, then the login screen.
 * With a saved fast-login token the screen also offers the fast login.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements TeamMemberView {

    protected EditText etPhone;
    protected EditText etCode;
    protected EditText etPassword;
    /** The password to set after the code login; null for the fast login. */
    private String password;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.register);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        // Get code and submit each check the phone first; an invalid phone stops them with a toast
        // and no request.
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.tv_fast_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing password makes showMember go to the home screen instead of setting a
                // password when this login answers.
                password = null;
                // Sends the saved fast token and the device token from preferences; the device
                // token defaults to an empty string.
                presenter.fastLogin(fastLoginToken(), PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, ""));
            }
        });
    }

    @Override
    public void init() {
        presenter = new LoginPresenter(this);
        // The fast login link's visibility is decided in onRefreshed, once this call answers.
        presenter.fetchAppConfig(this);
    }

    /** The token the last fast login saved, else the one the saved login holds. */
    private String fastLoginToken() {
        LoginInfo saved = UserManager.getLoginInfo();
        // The LOGIN_BY_FAST preference wins. Only when it is absent does the saved login's token
        // serve as the default. With no saved login the default is empty, which hides the fast
        // login link.
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LOGIN_BY_FAST, saved == null ? "" : saved.getFastLoginToken());
    }

    private String phone() {
        String phone = etPhone.getText().toString().trim();
        // Checks only the trimmed length: ten characters are refused, and eleven or more pass
        // whatever they contain. On refusal it shows the hint and returns null, which callers
        // treat as stop.
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        sendCode(phone);
    }

    protected void sendCode(String phone) {
        // The outcome is only shown as a toast; nothing on screen changes, so the user can ask
        // again at once.
        UserManager.sendVerifyCode(1, phone).subscribe(new ResponseObserver<BaseResult>() {
            @Override
            public void handleSuccess(BaseResult value) {
                ToastUtils.show(R.string.verify_code_sent);
            }

            @Override
            public void handleError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void submit() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show(R.string.input_verify_code_please);
            return;
        }
        // The password is not trimmed, so spaces count toward the six-character minimum; for
        // example, five letters and a space pass.
        String password = etPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtils.show(R.string.input_correct_password_please);
            return;
        }
        submit(phone, code, password);
    }

    protected void submit(String phone, String code, String password) {
        // Stored before the request so that showMember can set it once the code login answers.
        this.password = password;
        // getSerializableExtra gives null when the screen was opened without this extra, and that
        // null goes to the presenter as the user.
        TPUserInfo user = (TPUserInfo) getIntent().getSerializableExtra(CompleteInfoActivity.USER_INFO_KEY);
        presenter.loginWithPhone(user, phone, code, "", "", 0, "", "");
    }

    /** Status 1: the profile is to be completed; otherwise the signed-in user's id. */
    @Override
    public void showMember(int statusOrUid, TPUserInfo user) {
        // Status 1 hands the returned user to the completion screen; no password is set on that
        // path.
        if (statusOrUid == 1) {
            startActivity(new Intent(this, CompleteInfoActivity.class).putExtra(CompleteInfoActivity.USER_INFO_KEY, user));
            finish();
        } else if (password == null) {
            AppNavigator.toHome(this);
            finish();
        } else {
            // The new password goes as both arguments. Only success reaches onDone; an error
            // leaves the user here with the server's message.
            UserManager.resetPassword(password, password).subscribe(new ResponseObserver<BaseResult>() {
                @Override
                public void handleSuccess(BaseResult value) {
                    onDone();
                }

                @Override
                public void handleError(String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /** The app config is loaded: the fast login is offered when a token is saved. */
    @Override
    public void onRefreshed() {
        // Looks the link up on each refresh, so its visibility follows the token saved at that
        // moment.
        findViewById(R.id.tv_fast_login).setVisibility(fastLoginToken().isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected void onDone() {
        ToastUtils.show(R.string.register_success);
        // After registering, the user goes to the login screen rather than home, and this screen
        // closes.
        AppNavigator.toLogin(this);
        finish();
    }
}
