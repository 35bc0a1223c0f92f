/*
 * Reuses the register form to reset a password: the form's send-code and submit steps both go to
 * an OrderPresenter, and results come back through the TogglableView methods. disable() greys out
 * the send-code button, and enable() turns it back on, reports success and closes the screen with
 * RESULT_OK. The presenter is created in init and detached in onDestroy, so sendCode and submit
 * need init to have run first.
 */
package com.dalretec.rabbitapp.module.login;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.OrderPresenter;
import com.dalretec.rabbitapp.ui.login.RegisterActivity;
import com.dalretec.rabbitapp.view.TogglableView;

/**
 * Forgot password: the register form, setting a new password for an existing phone. The send-code
 * button stays disabled from the code sent until the password is reset.
 */
public class ResetPwdActivity extends RegisterActivity implements TogglableView {

    /**
     * Only created in init; a null here means init has not run yet.
     */
    private OrderPresenter orderPresenter;

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.reset_password);
    }

    @Override
    public void init() {
        orderPresenter = new OrderPresenter(this);
    }

    @Override
    protected void sendCode(String phone) {
        orderPresenter.sendVerifyCode(phone);
    }

    @Override
    protected void submit(String phone, String code, String password) {
        orderPresenter.submitForm(phone, code, password);
    }

    @Override
    public void disable() {
        findViewById(R.id.tv_get_code).setEnabled(false);
        ToastUtils.show(R.string.verify_code_sent);
    }

    @Override
    public void enable() {
        findViewById(R.id.tv_get_code).setEnabled(true);
        ToastUtils.show(R.string.reset_password_success);
        // RESULT_OK tells the opening screen the reset succeeded, before finish() closes this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy(), so the presenter drops this view while the activity
        // still exists.
        orderPresenter.detachView();
        super.onDestroy();
    }
}
