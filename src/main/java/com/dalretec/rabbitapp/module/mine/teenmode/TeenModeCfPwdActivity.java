/*
 * Second step of enabling teen mode: the user re-enters the code, which is compared with the "pwd"
 * extra from the first step. The submit button becomes clickable only after CodeEditView reports a
 * finished entry. It is made unclickable again whenever the text drops below four characters. On a
 * match, the screen sends "1" to the presenter, finishes every activity in ActivityStack, stores
 * the flag and code in preferences and starts TeenModeActivity as the root of a new task. The
 * presenter callbacks only log.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalretec.baselibs.base.ActivityStack;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.FriendResult;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;

public class TeenModeCfPwdActivity extends BaseActivity implements TeenModeView {
    private TextView titleView;
    private TeenModePresenter presenter;

    private TextView idView;
    private TextView submitButton;

    private CodeEditView passwordInput;

    private String enteredPassword;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teen_modepwd;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("开启青少年模式");

    }

    @Override
    public void init() {
        // The code chosen on the first step; it is compared with the re-entered code using
        // TextUtils.equals.
        String pwd = getIntent().getStringExtra("pwd");
        if (pwd == null)
            finish();

        titleView = findViewById(R.id.tv_title);
        titleView.setText("请确认密码");
        idView = findViewById(R.id.tv_id);
        submitButton = findViewById(R.id.tv_btn);

        UserInfo userInfo = UserManager.getCurrentUser();
        // Shows the current user's uid through the format_id string.
        idView.setText(getString(R.string.format_id,userInfo.getUid()));

        passwordInput = findViewById(R.id.codeEditView);

        presenter = new TeenModePresenter(this);

        // For example, typing four digits fires onInputEnd and enables the button. Deleting one
        // leaves three characters, so onTextChanged disables it. enteredPassword keeps the old
        // value until the next finished entry.
        passwordInput.setOnInputEndCallBack(new CodeEditView.OnInputEndListener() {
            @Override
            public void onInputEnd(String text) {
                submitButton.setBackgroundResource(R.drawable.common_bg_pink_round30_sp);
                submitButton.setClickable(true);
                enteredPassword = text;
            }

            @Override
            public void onTextChanged(String message) {
                if (message.length() < 4) {
                    submitButton.setBackgroundResource(R.drawable.common_bg_gray_round30_sp);
                    submitButton.setClickable(false);
                }
            }
        });

        // Starts unclickable until the first finished entry.
        submitButton.setClickable(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enteredPassword == null)
                    return;
                if (TextUtils.equals(enteredPassword, pwd)) {
                    presenter.setTeenMode("1");

                    // Clearing the stack here, plus the NEW_TASK and CLEAR_TASK flags below,
                    // leaves TeenModeActivity as the only screen.
                    ActivityStack.getInstance().finishAllActivities();

                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, true);
                    // TeenModeCloseActivity later compares its input against this stored TEEN_PWD
                    // value.
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.TEEN_PWD, enteredPassword);

                    Intent intent = new Intent(TeenModeCfPwdActivity.this, TeenModeActivity.class);
                    // 在新任务中启动，并清空原有任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                } else {
                    ToastUtils.show("与第一次输入的密码不一致");
                }

            }
        });
    }

    @Override
    public void onTipMsg(String msg) {

    }

    @Override
    protected void onDestroy() {
        // presenter is created in init, hence the null check before detaching.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onTipMsg(int strId) {

    }

    @Override
    public void onSetTeenModeMessage(String msg) {
        // The presenter result only produces a debug log; the local state is already saved at
        // click time.
        Log.d("wwwdd", "setYoungSuccess: 0");
    }

    @Override
    public void onSetTeenModeSuccess(FriendResult friendBean) {
        Log.d("wwwdd", "setYoungSuccess: 1");
    }
}
