/*
 * Finishes a third-party sign-up by taking a nickname and an id from a TPUserInfo intent extra and
 * requiring a gender choice. On submit it calls completeInfo and then fetches user info with the
 * stored login token. It then opens home, either directly or after a non-cancelable red-packet
 * dialog is closed. The update response is kept in a field between the two requests, so the
 * success handler can read it.
 */
package com.dalretec.rabbitapp.module.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.mimilive.umeng_lib.UmengUtil;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * 第三方登录完善信息
 */

public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.rb_male)
    RadioButton    rb_male;
    @BindView(R.id.rb_female)
    RadioButton    rb_female;
    @BindView(R.id.rg_gender)
    RadioGroup     rg_gender;
    @BindString(R.string.gender_def)
    String         def;
    @BindString(R.string.gender_male)
    String         male;
    @BindString(R.string.gender_female)
    String         female;
    @BindView(R.id.tv_3)
    TextView       tv_3;
    @BindView(R.id.ll_cautiom)
    LinearLayout   ll_cautiom;

    private LoadingDialog2 loadingDialog;

    /**
     * Stays "" when the extra is missing or is neither WXUserInfo nor QQUserInfo.
     */
    private String nickname = "";
    /**
     * 0 means no choice yet and blocks submitInfo; the radio listener sets 1 for male and 2 for
     * female.
     */
    private int    gender   = 0;

    /**
     * Read from preferences in init, with "" as the default.
     */
    String                                 deviceToken;
    private LoginInfo                      loginInfo;
    /**
     * Set inside flatMap by the first request and read after the second one succeeds.
     */
    private UserUpdateResp userUpdateResp;

    public final static int    REQUEST_CODE = 2035;
    /**
     * Extra key under which the caller must pass a serializable TPUserInfo.
     */
    public final static String USER_INFO_KEY = "userInfo";

    /**
     * unionId for WXUserInfo, openId for QQUserInfo, and null otherwise.
     */
    private String thirdPartyId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {

        loadingDialog = new LoadingDialog2(this);
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Other ids leave gender unchanged; ll_cautiom becomes visible once either gender
                // is chosen.
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = 1;
                        ll_cautiom.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_female:
                        gender = 2;
                        ll_cautiom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    @Override
    public void init() {
        setTitle(R.string.complete_base_info);


        // A missing extra gives null and skips the block; an extra of another type throws on this
        // cast.
        TPUserInfo        userInfo = (TPUserInfo) getIntent().getSerializableExtra(USER_INFO_KEY);
        if (userInfo != null) {
            if (userInfo instanceof WXUserInfo) {
                WXUserInfo wxUserInfo = (WXUserInfo) userInfo;
                nickname = wxUserInfo.nickname;
                thirdPartyId = wxUserInfo.unionId;
            } else if (userInfo instanceof QQUserInfo) {
                QQUserInfo qqUserInfo = (QQUserInfo) userInfo;
                nickname = qqUserInfo.nickname;
                thirdPartyId = qqUserInfo.openId;
            }
        }

        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");

        // May be null; submitInfo checks this before sending anything.
        loginInfo = UserManager.getLoginInfo();
    }

    @OnClick({R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                submitInfo();
                break;
        }
    }

    /**
     * 性别确认提示弹窗
     */
    private void showGenderTip() {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.tip)
                .setMessage(R.string.gender_confirm_tip).setPositiveButton(R.string.iknow, null).show();
    }


    /**
     * 完成信息
     */
    private void submitInfo() {
        // Without a login session the request cannot be made, so the user is sent back to the
        // login screen.
        if (loginInfo == null) {
            ToastUtils.show(R.string.login_invalid);
            AppNavigator.toLogin(this);
            finish();
            return;
        }
        if (gender == 0) {
            ToastUtils.show(getString(R.string.complete_sex_hint));
            return;
        }
        // Each of the two handlers dismisses the dialog, so it never stays open after the request
        // ends.
        loadingDialog.show();

        // The second and sixth arguments are sent as empty strings. getUserInfo runs only after
        // completeInfo succeeds, and a failure in either one ends the chain.
        UserManager.completeInfo(nickname, "", gender, thirdPartyId, deviceToken, "")
                .flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserUpdateResp result) throws Exception {
                        userUpdateResp = result;
                        // Uses the token captured in init, not one from the update response.
                        return UserManager.getUserInfo(loginInfo.getToken());
                    }
                })
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void handleSuccess(UserInfo userInfo) {
                        loadingDialog.dismiss();
                        UmengUtil.onLogin(CompleteInfoActivity.this, userInfo.getMessage());

                        // 红包弹窗
                        if (userUpdateResp != null && userUpdateResp.redPacket != null) {
                            // Shown only when the update response carried a red packet, and made
                            // non-cancelable; the home screen opens once it is closed.
                            new RedPacketDialog().cancelable(false)
                                    .setRedPacket(userUpdateResp.redPacket)
                                    .setResultListener((requestCode, intent) -> {
                                        // requestCode and intent are ignored; closing the dialog
                                        // by any path opens home.
                                        AppNavigator.toHome(CompleteInfoActivity.this);
                                        finish();
                                    })
                                    .show(getSupportFragmentManager(), null);
                            // Returning here keeps home from opening twice.
                            return;
                        }
                        AppNavigator.toHome(CompleteInfoActivity.this);
                        finish();
                    }

                    @Override
                    public void handleError(String msg) {
                        // The activity stays open with gender still set, so the user can submit
                        // again.
                        ToastUtils.show(msg);
                        loadingDialog.dismiss();
                    }
                });
    }
}
