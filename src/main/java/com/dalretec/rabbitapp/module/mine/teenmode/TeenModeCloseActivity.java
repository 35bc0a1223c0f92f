/*
 * First step of leaving teen mode: the user enters the code, which is compared with the stored
 * TEEN_PWD, or taps forget to open the validation screen with request code 1. A matching code or
 * an OK result from validation both send "0" to the presenter. Both paths then write TEEN_MODE
 * false, clear TEEN_PWD and restart MainActivity in a cleared task. The button gating on input
 * matches the confirm screen's.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.FriendResult;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.RabbitApplication;
import com.dalretec.rabbitapp.module.MainActivity;

/**
 * 关闭青少年模式第一步输入密码
 */
public class TeenModeCloseActivity extends BaseActivity implements TeenModeView {
    /**
     * Same extra key that TeenModeCfPwdActivity reads for the first-step code.
     */
    public static final String EXTRA_PWD = "pwd";
    private TextView titleView;
    private TeenModePresenter presenter;

    private TextView idView;
    private TextView confirmButton;

    private CodeEditView passwordInput;

    private String enteredPassword;

    private TextView forgetButton;

    @Override
    public void initView() {
        setBack();
        setTitle("关闭青少年模式");

    }

    @Override
    public void init() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("请输入密码");
        idView = findViewById(R.id.tv_id);
        confirmButton = findViewById(R.id.tv_btn);
        forgetButton = findViewById(R.id.tv_forget);
        passwordInput = findViewById(R.id.codeEditView);

        presenter = new TeenModePresenter(this);

        // Same gating as the confirm screen: a finished entry stores the text and enables the
        // button, and fewer than four characters disables it.
        passwordInput.setOnInputEndCallBack(new CodeEditView.OnInputEndListener() {
            @Override
            public void onInputEnd(String text) {
                confirmButton.setBackgroundResource(R.drawable.common_bg_pink_round30_sp);
                confirmButton.setClickable(true);
                enteredPassword = text;
            }

            @Override
            public void onTextChanged(String message) {
                if (message.length() < 4) {
                    confirmButton.setBackgroundResource(R.drawable.common_bg_gray_round30_sp);
                    confirmButton.setClickable(false);
                }
            }
        });


        // The layout is shared with the confirm screen, and the forget link is made visible only
        // here.
        forgetButton.setVisibility(View.VISIBLE);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult.
                AppNavigator.openTeenModeValidate(TeenModeCloseActivity.this, 1);
            }
        });

        confirmButton.setClickable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so it reflects the latest stored code. If no code is stored
                // (null), the click does nothing.
                String pwd = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.TEEN_PWD,null);
                if (enteredPassword == null || pwd == null)
                    return;
                if (TextUtils.equals(enteredPassword, pwd)) {
                    // Taken from the application context; the keyboard is hidden using the input
                    // view's window token before leaving.
                    InputMethodManager imm = (InputMethodManager) RabbitApplication.getApp()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    presenter.setTeenMode("0");
                    imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
                    // Writing null clears the stored code, so a later close attempt returns early
                    // at the null check.
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.TEEN_PWD, null);
                    Intent intent = new Intent(TeenModeCloseActivity.this, MainActivity.class);
                    // 在新任务中启动MainActivity，并清空原有任务栈
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ToastUtils.show("青少年模式已关闭，即将重启应用");
                    finish();
                } else {
                    ToastUtils.show("密码错误！");
                }

            }
        });
    }

    /**
     * A forgotten code is cleared only after the validation screen answers RESULT_OK; teen mode
     * then closes as with the right code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves teen mode on and this
        // screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.setTeenMode("0");
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.TEEN_PWD, null);
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is created in init, hence the null check.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSetTeenModeMessage(String msg) {
        // Presenter results only log; the preferences are already updated before the restart.
        Log.d("wwwdd", "setYoungSuccess: 0");
    }

    @Override
    public void onSetTeenModeSuccess(FriendResult friendBean) {
        Log.d("wwwdd", "setYoungSuccess: 1");
    }

    @Override
    public void onTipMsg(String msg) {
    }

    @Override
    public void onTipMsg(int strId) {

    }

    @Override
    public int getContentViewId() {
        // Same layout as TeenModeCfPwdActivity; the title text and forget link are set in init.
        return R.layout.activity_teen_modepwd;
    }
}
