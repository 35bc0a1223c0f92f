package com.dalretec.rabbitapp.module.login;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.ui.login.RegisterActivity;

import io.reactivex.Single;

/**
 * Forgot password: the register form, setting a new password for an existing phone.
 */
public class ResetPwdActivity extends RegisterActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.reset_password);
    }

    @Override
    protected int codeType() {
        return 2;
    }

    @Override
    protected Single<?> request(String phone, String code, String password) {
        return UserManager.resetPasswordByMobile(phone, code, password);
    }

    @Override
    protected void onDone() {
        ToastUtils.show(R.string.reset_password_success);
        finish();
    }
}
