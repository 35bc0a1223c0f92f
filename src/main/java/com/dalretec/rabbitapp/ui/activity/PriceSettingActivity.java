/*
 * Shows the chat price settings and lets the user change the private-letter switch. On each
 * resume, the two answer-price labels are refreshed from the current user. The switch is driven by
 * the `setting` field: `init` fills it from `SettingService.getSettings`, and a click sends the
 * opposite value through `updateSettings`. Only a successful reply writes the new value back into
 * `setting` and swaps the check/uncheck drawable. The view fields and the two drawables are filled
 * by `PriceSettingActivity_ViewBinding`, and all clicks arrive at `onViewClicked`.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.service.SettingService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.modellib.data.model.SettingInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.tag.PageRouter;

/**
 * 聊天相关设置
 */
public class PriceSettingActivity extends BaseActivity {


    @BindView(R.id.tv_video_answer)
    TextView tvVideoAnswer;
    @BindView(R.id.tv_voice_answer)
    TextView tvVoiceAnswer;
    @BindView(R.id.checkbox_private_letter)
    TextView checkboxPrivateLetter;
    @BindView(R.id.ll_video_answer)
    LinearLayout ll_video_answer;
    @BindView(R.id.ll_voice_answer)
    LinearLayout ll_voice_answer;


    @BindDrawable(R.mipmap.ic_check)
    Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    Drawable uncheck;


    private LoadingDialog2 loadingDialog;

    /**
     * Starts as an empty object so a click before the fetch returns still has something to read;
     * `init` then presets its private-letter value.
     */
    private SettingInfo setting = new SettingInfo();

    @Override
    public int getContentViewId() {
        return R.layout.activity_charge_settings;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(R.string.price_setting));
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void init() {

        // In this class 1 means on, because only 1 shows the check drawable. Presetting 2 means a
        // click before the server answers asks for 1.
        setting.setPrivateLetter(2);
        // The `READ_CACHE` preference, false when unset, is passed unchanged as the only argument
        // to `getSettings`.
        SettingService.getSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new ResultSubscriber() {

            @Override
            public void onNext(Object object) {
                updateSetting((SettingInfo) object);
            }

            public void updateSetting(SettingInfo settingInfo) {
                // Replaces the whole object, so the preset 2 is discarded in favour of the fetched
                // value, and later toggles read this new object.
                setting = settingInfo;
                checkboxPrivateLetter.setCompoundDrawablesWithIntrinsicBounds(null, null, settingInfo.getPrivateLetter() == 1 ? check : uncheck, null);
            }

            @Override
            public void onError(String error) {
                // Without the real setting the switch is not offered.
                ToastUtils.show(error);
                checkboxPrivateLetter.setEnabled(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the answer-setting screen shows the labels of
        // whatever user object is current then; with no user the labels keep their previous text.
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo != null) {
            tvVideoAnswer.setText(userInfo.getVideoAnswer());
            tvVoiceAnswer.setText(userInfo.getVoiceAnswer());
        }
    }


    @OnClick({R.id.checkbox_private_letter, R.id.ll_video_answer, R.id.ll_voice_answer, R.id.iv_promote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_private_letter:
                // Any value other than 1 becomes 1, and 1 becomes 2. For example, a fetched value
                // of 1 sends 2, while the preset 2 or any other number sends 1.
                setPrivateLetterState(setting.getPrivateLetter() == 1 ? 2 : 1);
                break;
            case R.id.iv_promote:
                PageRouter.open(this, "");
                break;
            case R.id.ll_video_answer:
                // The second argument picks the row: 0 for video answer, 1 for voice answer.
                AppNavigator.startAnswerSetting(this, 0);
                break;
            case R.id.ll_voice_answer:
                AppNavigator.startAnswerSetting(this, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Only the third update argument carries a value; the first two are passed as null. The dialog
     * stays up until one of the two callbacks dismisses it.
     */
    public void setPrivateLetterState(Integer state) {
        loadingDialog.show();
        SettingService.updateSettings(null, null, state).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult) object);
            }

            public void handleResult(BaseResult baseResult) {
                ToastUtils.show(R.string.set_success);
                // A null state still shows the success toast but leaves `setting` and the drawable
                // as they were.
                if (state != null) {
                    setting.setPrivateLetter(state);
                    checkboxPrivateLetter.setCompoundDrawablesWithIntrinsicBounds(null, null, state == 1 ? check : uncheck, null);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String err) {
                // On failure `setting` and the drawable are untouched, so the switch keeps showing
                // the last confirmed value.
                ToastUtils.show(R.string.set_failed);
                loadingDialog.dismiss();
            }
        });
    }
}
