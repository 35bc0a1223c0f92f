/*
 * Profile edit screen. Each onResume reloads the cached current user into the avatar, video
 * avatar, nickname, gender, birthday and signature views. Row taps open the nickname or signature
 * screens, the birthday picker, the photo dialog or video recording. Photo and video actions
 * depend on the user's gender and video-auth status. A new avatar follows a chain:
 * SelectPhotoDialog, then onResult with code 1, a storage permission check, the media selector,
 * onActivityResult and finally uploadAvatar. Birthday and avatar changes go through UserManager
 * while one shared loading dialog is shown, and the views update only on success.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaSelectorUtil;
import com.dalretec.apppublicmodule.permission.PermissionHelper;
import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.SelectPhotoDialog;
import com.dalretec.rabbitapp.utils.DatePickers;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 编辑个人信息页面
 */
public class EditMainActivity extends BaseActivity implements BaseDialogFragment.ResultListener {
    public static final int REQUEST_CODE = 2035;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    /**
     * Video-avatar row; refreshUserInfo shows either xxsp_icon with the image or cb_tv when the
     * user has none.
     */
    @BindView(R.id.xxsp_line)
    LinearLayout xxsp_line;

    @BindView(R.id.xxsp_icon)
    ImageView xxsp_icon;
    @BindView(R.id.cb_tv)
    TextView cb_tv;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;

    /**
     * Chosen by refreshUserInfo from the user's gender code.
     */
    @BindString(R.string.gender_female)
    String female;
    @BindString(R.string.gender_male)
    String male;

    private DatePicker birthdayPicker;
    /**
     * Shared by the birthday and avatar requests; it is shown before each one and dismissed on
     * both success and error.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.edit_info);
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog2(this);
        // The picker is built once and preselects the birthday cached at this moment.
        initBirthdayPicker();
    }

    private void initBirthdayPicker() {
        UserInfo cacheUser = UserManager.getCurrentUser();
        if (cacheUser != null) {
            birthdayPicker = DatePickers.create(this, cacheUser.getBirthday());
        } else {
            // Fallback preselection when no user is cached.
            birthdayPicker = DatePickers.create(this, "1998-02-08");
        }
        birthdayPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // e.g. "1998", "02", "08" give "1998-02-08"; the same string is sent and, on
                // success, shown.
                String birthday = String.format("%s-%s-%s", year, month, day);
                updateBirthday(birthday);
            }
        });
    }

    private void updateBirthday(final String birthday) {
        loadingDialog.show();
        UserManager.updateBirthday(birthday).subscribe(new ResponseObserver<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp userUpdateResp) {
                ToastUtils.show(R.string.update_success);
                loadingDialog.dismiss();
                // Only a successful update changes the text; on error the old birthday stays.
                tvBirthday.setText(birthday);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(R.string.update_failed);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the nickname or signature screens re-reads the
        // cached user.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        UserInfo userInfo = UserManager.getCurrentUser();
        // With no cached user, every view keeps its current content.
        if (userInfo == null) {
            return;
        }

        // 显示视频头像状态
        if (TextUtils.isEmpty(userInfo.getVideoAvatar())) {
            xxsp_icon.setVisibility(View.GONE);
            cb_tv.setVisibility(View.VISIBLE);
        } else {
            xxsp_icon.setVisibility(View.VISIBLE);
            cb_tv.setVisibility(View.GONE);
            ImageLoader2.getInstance().load(userInfo.getVideoAvatar(), xxsp_icon);
        }

        //设置头像
        ImageLoader2.getInstance().load(userInfo.getAvatar(), ivPhoto);
        //设置昵称
        tvNickname.setText(userInfo.getNickname());
        //设置性别
        tvSex.setText(userInfo.getGender() == 1 ? male : female);
        //设置生日
        tvBirthday.setText(userInfo.getBirthday());
        //设置个性签名
        tvSignature.setText(userInfo.getSignature());
    }

    private void uploadAvatar(String path) {
        loadingDialog.show();
        // The upload emits the stored image path as an Object. The path is then passed to
        // updateAvatar, and zip pairs that response with Single.just(path), keeping only the path.
        // onSuccess can then load the new image. A failure at either step goes to onError.
        UserManager.uploadImage(path).flatMap(new Function() {
            @Override
            public Object apply(Object obj) throws Exception {
                String imagePath = (String) obj;
                return Single.zip(UserManager.updateAvatar(imagePath),
                        Single.just(imagePath), new BiFunction<UserUpdateResp, String, String>() {
                            @Override
                            public String apply(UserUpdateResp resp, String path) throws Exception {
                                return path;
                            }
                        });
            }
        }).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSuccess(String path) {
                ToastUtils.show(R.string.upload_image_success);
                ImageLoader2.getInstance().load(path, ivPhoto);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(R.string.upload_failed);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == MediaSelectorUtil.REQUEST_AVATAR) {
                // Each returned item starts its own upload using its compressed file path.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

                if (localMedias == null) {
                    return;
                }

                for (LocalMedia localMedia : localMedias) {
                    //上传头像文件
                    uploadAvatar(localMedia.getCompressPath());
                    Log.e("media", localMedia.getCompressPath());
                }
            }
        }
    }

    @Override
    public void onResult(int requestCode, Intent intent) {
        // Code 1 from SelectPhotoDialog is the local-upload choice; other codes are ignored here.
        if (requestCode == 1) {
            //点击本地上传
            PermissionHelper.requestStoragePermission(this, getString(R.string.local_upload_head_target), new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestSuccess() {
                    // The selector's result returns through onActivityResult with REQUEST_AVATAR.
                    MediaSelectorUtil.selectAvatar(EditMainActivity.this, true);
                }
            });
        }
    }

    @OnClick({R.id.ll_photo, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_signature, R.id.xxsp_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                UserInfo userInfo = UserManager.getCurrentUser();

                // 性别为 2 的用户需按视频认证状态处理
                if (userInfo != null && userInfo.getGender() == 2) {
                    int status = userInfo.getVideoAuthStatus();
                    switch (status) {

                        case 1:
                            new SelectPhotoDialog().setResultListener(this).show(getSupportFragmentManager(), null);
                            break;

                        case 2:
                            ToastUtils.show("视频认证审核通过后，才可以上传头像");
                            break;

                        default:
                            AppNavigator.openVideoAuth(this);
                            break;
                    }

                } else {
                    // 设置头像
                    new SelectPhotoDialog().setResultListener(this).show(getSupportFragmentManager(), null);
                }

                break;

            //修改昵称
            case R.id.ll_nickname:
                startActivity(new Intent(this, NickNameActivity.class));
                break;

            case R.id.ll_birthday:
                // The picker is created in init, so it exists by the time a row can be tapped.
                birthdayPicker.show();
                break;
            case R.id.ll_signature:
                startActivity(new Intent(this, SignatureActivity.class));
                break;

            //视频头像设置
            case R.id.xxsp_line:
                UserInfo userInfo2 = UserManager.getCurrentUser();
                // Same status split as the photo row, except that status 1 asks for video
                // permission and then starts recording.
                if (userInfo2 != null && userInfo2.getGender() == 2) {
                    int status = userInfo2.getVideoAuthStatus();
                    switch (status) {
                        case 2:
                            ToastUtils.show("视频认证审核通过后，才可以上传视频头像");
                            break;

                        case 1:
                            PermissionHelper.requestVideoPermission(this, getString(R.string.live_video_target), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onRequestSuccess() {
                                    AppNavigator.startVideoRecord(EditMainActivity.this, 202, 0);
                                }
                            });
                            break;

                        default:
                            AppNavigator.openVideoAuth(this);
                            break;
                    }
                } else {
                    // Users who are not gender 2 skip the status check and go straight to the
                    // permission request.
                    PermissionHelper.requestVideoPermission(this, getString(R.string.live_video_target), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestSuccess() {
                            AppNavigator.startVideoRecord(EditMainActivity.this, 202, 0);
                        }
                    });
                }


                break;
        }
    }

}
