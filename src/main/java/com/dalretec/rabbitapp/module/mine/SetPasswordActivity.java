/*
 * Lets the user set a new password. A masked form of the phone number from the "data" extra is
 * shown on screen. The password and confirmation fields are checked on the confirm click. If both
 * pass, the loading dialog is shown and ReportPresenter.resetPassword is called. The presenter
 * reports back through the SimpleView callbacks. A message ends the wait with a toast, and
 * onLoaded opens the login screen.
 */
package com.dalretec.rabbitapp.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.ReportPresenter;
import com.dalretec.rabbitapp.view.SimpleView;

public class SetPasswordActivity extends BaseActivity implements SimpleView {

    @BindView(R.id.set_password)
    EditText set_password;
    @BindView(R.id.set_qr_password)
    EditText set_qr_password;
    @BindView(R.id.set_phone)
    TextView set_phone;
    private ReportPresenter presenter;
    private LoadingDialog2 loadingDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog2(this, R.string.str_requesting);
        presenter = new ReportPresenter(this);
        // The first three characters and everything from index 7 are kept: for "12345678901" these
        // are "123" and "8901", and the four middle digits are left out.
        String phone = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(phone)) {
            String headString = phone.substring(0, 3);
            String footString = phone.substring(7, phone.length());
            set_phone.setText(String.format("", headString, footString));
        }

    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.set_password);

    }

    @Override
    @OnClick({R.id.set_btn_qr})
    public void onClick(View v) {
        // The base class's click handling runs first; the rest only reacts to the confirm button.
        super.onClick(v);
        if (v.getId() == R.id.set_btn_qr) {
            String password = set_password.getText().toString().trim();
            String confirmPassword = set_qr_password.getText().toString().trim();
            // The checks run in order: empty password, empty confirmation, length, then match. The
            // first failing check shows a toast and stops.
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show("");
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.show("");
                return;
            }
            // Both values are measured after trimming, so "abc12 " counts as 5 characters and is
            // rejected.
            if (password.length() < 6 || confirmPassword.length() < 6) {
                ToastUtils.show(R.string.input_correct_password_please);
                return;
            }
            // Runs last, so "abc123" and "abc124" pass the length check but stop here with the
            // mismatch toast.
            if (!password.equals(confirmPassword)) {
                ToastUtils.show("两次密码输入不一致");
                return;
            }

            // The dialog is shown before the request and is dismissed by onTipMsg(String) or
            // onLoaded.
            loadingDialog.show();
            presenter.resetPassword(password, confirmPassword);
        }
    }



    @Override
    public void onTipMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onTipMsg(int msg) {

    }

    @Override
    public void onLoaded() {
        loadingDialog.dismiss();
        AppNavigator.openLogin(this, 1);
    }

}
