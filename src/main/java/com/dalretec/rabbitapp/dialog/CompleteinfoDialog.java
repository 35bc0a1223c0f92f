/*
 * Collects a nickname, a gender and an optional invite code after login, and submits them.
 * initView loads the login info and the stored device token, fills the name from the current user
 * or from a random-name request, and wires the controls. onClick validates the input and calls
 * submitUserInfo. submitUserInfo updates the profile and then reloads the user with the login
 * token. On success it may restart into MainActivity, shows a red-packet dialog if the update
 * returned one, and dismisses. Choosing female swaps the form for a second panel. That panel
 * either confirms the choice or goes back to male.
 */
package com.dalretec.rabbitapp.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.mimilive.umeng_lib.UmengUtil;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.login.RedPacketDialog;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class CompleteinfoDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(value = R.id.btn_confirm)
    Button btn_confirm;
    @BindView(value = R.id.tv_code)
    TextView tv_code;
    @BindView(value = R.id.ic_random)
    RelativeLayout ic_random;
    @BindView(value = R.id.edit_name)
    EditText edit_name;
    @BindView(value = R.id.et_code)
    EditText et_code;

    @BindView(value = R.id.rg_gender)
    RadioGroup rg_gender;
    @BindView(value = R.id.ll_register)
    LinearLayout ll_register;
    @BindView(value = R.id.ll_again)
    LinearLayout ll_again;
    @BindView(value = R.id.tv_again)
    TextView tv_again;
    @BindView(value = R.id.again_confirm)
    TextView again_confirm;
    @BindView(value = R.id.again_centent)
    TextView again_centent;
    @BindView(value = R.id.rb_male)
    RadioButton rb_male;

    /**
     * Read once in initView. If it is null, Confirm sends the user to login instead of submitting.
     */
    private LoginInfo loginInfo;
    private LoadingDialog2 loadingDialog;
    /**
     * 0 means no gender is chosen yet and blocks submission. 1 is male and 2 is female; the radio
     * group sets them.
     */
    private int gender = 0;
    private String nickname;
    /**
     * Read from et_code on every Confirm, even while that field is hidden.
     */
    private String inviteCode = "";
    private String deviceToken;
    /**
     * Set inside the flatMap from the update response and read after the user reload succeeds.
     * This carries the red packet across the chain.
     */
    private UserUpdateResp updateResult;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complete_info;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog2(getContext());
        loginInfo = UserManager.getLoginInfo();
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN,"");
        btn_confirm.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        ic_random.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        again_confirm.setOnClickListener(this);

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after every change, including text set by code such
                // as a random name.
                edit_name.setSelection(editable.length());
            }
        });

        // A nickname already on the account is used as is. Only an empty one triggers a
        // random-name request.
        UserInfo userInfo = UserManager.getCurrentUser();
        if (!TextUtils.isEmpty(userInfo.getNickname())){
            edit_name.setText(userInfo.getNickname());
        }else {
            fetchRandomName();
        }

        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = 1;
                        break;
                    // Female sets gender to 2 and immediately swaps the form for the second panel.
                    // Male only sets gender to 1.
                    case R.id.rb_female:
                        gender = 2;
                        ll_register.setVisibility(View.GONE);
                        ll_again.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Checks run in this order: login, nickname, gender. The first failure shows its toast and
        // returns, so nothing is sent.
        if (view.getId() == R.id.btn_confirm) {
            if (loginInfo == null) {
                ToastUtils.show(R.string.login_invalid);
                // The login is missing, so the user is sent to the login screen and this dialog
                // closes.
                AppNavigator.toLogin(getContext());
                dismiss();
                return;
            }

            nickname = edit_name.getText().toString();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.show(getString(R.string.complete_nick_hint));
                return;
            }

            if (gender == 0) {
                ToastUtils.show(getString(R.string.complete_sex_hint));
                return;
            }
            // An empty field sends an empty invite code.
            inviteCode = et_code.getText().toString();

            submitUserInfo();

        }else if (view.getId() == R.id.tv_code) {
            // The invite-code input stays hidden until this link is tapped.
            tv_code.setVisibility(View.GONE);
            et_code.setVisibility(View.VISIBLE);
        }else if (view.getId() == R.id.ic_random) {
            fetchRandomName();
        }else if (view.getId() == R.id.tv_again) {
            ll_again.setVisibility(View.GONE);
            ll_register.setVisibility(View.VISIBLE);
            // Going back selects male. That fires the radio listener, which sets gender to 1.
            rb_male.setChecked(true);
        }else if (view.getId() == R.id.again_confirm) {
            ll_register.setVisibility(View.VISIBLE);
            // Confirm on the second panel returns to the form with female still selected.
            ll_again.setVisibility(View.GONE);
        }
    }

    private void fetchRandomName() {
        UserManager.requestRandomName().subscribe(new ResponseObserver<RandomName>() {
            @Override
            public void onSuccess(RandomName randomName) {
                // The name is also written into edit_name. Confirm re-reads edit_name, so any
                // later edit by the user wins.
                nickname = randomName.getName();
                edit_name.setText(nickname);
            }

            @Override
            public void onError(String msg) {
                // On failure the name field keeps its current text.
                ToastUtils.show(msg);
            }

        });

    }

    private void submitUserInfo() {
        UserInfo userInfo = UserManager.getCurrentUser();
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        loadingDialog.show();
        UserManager.updateUserInfo(nickname, "", gender,
                userInfo.getUserToken(),deviceToken, inviteCode).flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
            @Override
            public SingleSource<UserInfo> apply(UserUpdateResp userUpdateResp) throws Exception {
                updateResult = userUpdateResp;
                // Uses loginInfo's token, which onClick has already checked is non-null before
                // calling submitUserInfo.
                return UserManager.getUserInfo(loginInfo.getToken());
            }
        }).subscribe(new ResponseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loadingDialog.dismiss();
                UmengUtil.bindAlias(getContext(), userInfo.getUmengId());
                if (userInfo.getState() == 2) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the task before
                    // MainActivity starts, so Back does not return to the earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if (updateResult != null && updateResult.redPacket != null) {
                    // Shown through this dialog's fragment manager, as not cancelable, before this
                    // dialog dismisses itself.
                    new RedPacketDialog().cancelable(false).setRedPacket(updateResult.redPacket).show(getFragmentManager(), null);
                }
                dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                // The dialog stays open on error, so the user can tap Confirm again.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
