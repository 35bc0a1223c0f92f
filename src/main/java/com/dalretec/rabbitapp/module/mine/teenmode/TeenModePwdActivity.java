/*
 * First step of turning on teen mode: the user types a four-digit password. The CodeEditView
 * callbacks keep the submit button gray and unclickable below four digits, and pink and clickable
 * at four. A click passes the stored password as extra "pwd" to TeenModeCfPwdActivity.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;

/**
 * 开启青少年模式第一步设置密码
 */
public class TeenModePwdActivity extends BaseActivity {
    private TextView submitButton;

    /**
     * Holds the password only while all four digits are present; null otherwise, which the click
     * handler checks.
     */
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
        ((TextView) findViewById(R.id.tv_title)).setText("请设置密码");
        ((TextView) findViewById(R.id.tv_id)).setText(getString(R.string.format_id, UserManager.getCurrentUser().getUid()));
        submitButton = findViewById(R.id.tv_btn);
        CodeEditView passwordInput = findViewById(R.id.codeEditView);

        passwordInput.setOnInputEndCallBack(new CodeEditView.OnInputEndListener() {
            @Override
            public void onInputEnd(String text) {
                submitButton.setBackgroundResource(R.drawable.common_bg_pink_round30_sp);
                submitButton.setClickable(true);
                enteredPassword = text;
            }

            @Override
            public void onTextChanged(String message) {
                // Length 4 is handled by onInputEnd and the filter stops longer text, so this
                // branch resets the button and password for anything shorter.
                if (message.length() < 4) {
                    submitButton.setBackgroundResource(R.drawable.common_bg_gray_round30_sp);
                    submitButton.setClickable(false);
                    enteredPassword = null;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no full password does nothing.
                if (enteredPassword == null)
                    return;
                Intent intent = new Intent(TeenModePwdActivity.this, TeenModeCfPwdActivity.class);
                intent.putExtra("pwd", enteredPassword);
                startActivity(intent);
            }
        });
        // setOnClickListener makes the view clickable again, so the button is disabled here, after
        // the listener is attached, to start locked.
        submitButton.setClickable(false);
    }
}
