package com.dalretec.rabbitapp.ui.login;

import android.view.View;
import android.widget.EditText;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

import io.reactivex.Single;

/**
 * Register: phone, the verify code the server sends to it, and a password; then the login screen.
 */
public class RegisterActivity extends BaseActivity {

    protected EditText etPhone;
    protected EditText etCode;
    protected EditText etPassword;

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
    }

    @Override
    public void init() {
    }

    private String phone() {
        String phone = etPhone.getText().toString().trim();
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
        UserManager.sendVerifyCode(codeType(), phone).subscribe(new ResponseObserver<BaseResult>() {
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
        String password = etPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtils.show(R.string.input_correct_password_please);
            return;
        }
        request(phone, code, password).subscribe(new ResponseObserver<Object>() {
            @Override
            public void handleSuccess(Object value) {
                onDone();
            }

            @Override
            public void handleError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    protected int codeType() {
        return 1;
    }

    protected Single<?> request(String phone, String code, String password) {
        return UserManager.register("", phone, code, password);
    }

    protected void onDone() {
        ToastUtils.show(R.string.register_success);
        AppNavigator.toLogin(this);
        finish();
    }
}
