/*
 * Lets the user change the nickname. init fills the field from the cached current user, and the
 * save text in the title bar sends the trimmed name to the server. On success the screen closes;
 * on failure the server's message is shown. A loading dialog covers the request and is dismissed
 * on either outcome.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;

/**
 * 修改昵称
 */
public class NickNameActivity extends BaseActivity {
    private EditText etNickname;
    private LoadingDialog2 loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.nickname);
        setTitleRightText(getString(R.string.save), R.color.pink);
        etNickname = findViewById(R.id.et_nickname);
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog2(this);
        // With no cached user the field stays empty, and the user types a name from scratch.
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo != null) {
            etNickname.setText(userInfo.getNickname());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, so the base class still handles its own clicks; only the
        // right-hand title text saves here.
        if (v.getId() == R.id.tv_title_right) {
            String nickname = etNickname.getText().toString().trim();
            // An entry of only spaces trims to empty and is refused with a hint, and no request is
            // made.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.show(R.string.complete_nick_hint);
                return;
            }
            loadingDialog.show();
            // Only the nickname argument carries a value; the other arguments go as empty strings
            // and 0.
            UserManager.updateUser(nickname, "", 0, "", "", "").subscribe(new ResponseObserver<UserUpdateResp>() {
                @Override
                public void onSuccess(UserUpdateResp resp) {
                    loadingDialog.dismiss();
                    ToastUtils.show(R.string.update_success);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.show(msg);
                }
            });
        }
    }
}
