/*
 * Lists the server's answer-fee options for video or voice as radio buttons, checking the one
 * whose name equals the current user's saved value. Tapping an option sets that fee on the server
 * and then reloads the user's profile in the same chain. Only when both steps succeed does the
 * screen show the success toast and finish.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.SettingService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;

import java.util.List;

/**
 * The fee the user answers calls for: extra "type" 0 video, 1 voice. The server's fees are listed;
 * a pick is set on the server and the saved profile is read again.
 */
public class AnswerSettingActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";

    private boolean video;
    private RadioGroup rates;

    @Override
    public int getContentViewId() {
        return R.layout.activity_answer_setting;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which means video; any other value means voice.
        video = getIntent().getIntExtra(EXTRA_TYPE, 0) == 0;
        setBack();
        setTitle(video ? R.string.video_answer : R.string.voice_answer);
        rates = findViewById(R.id.rg_rates);
    }

    @Override
    public void init() {
        SettingService.getFeeRates(video).subscribe(new ResponseObserver<List<FeeRate>>() {
            @Override
            public void onSuccess(List<FeeRate> list) {
                UserInfo user = UserManager.getCurrentUser();
                // With no current user, current is null and no option is checked.
                String current = user == null ? null : video ? user.getVideoAnswer() : user.getVoiceAnswer();
                for (FeeRate rate : list) {
                    RadioButton button = new RadioButton(AnswerSettingActivity.this);
                    button.setText(rate.getName());
                    rates.addView(button);
                    // Names are compared exactly, so a saved value that matches no name leaves
                    // every option unchecked.
                    button.setChecked(rate.getName().equals(current));
                    // Each tap sends a request, even on the option that is already checked.
                    button.setOnClickListener(v -> pick(rate));
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private void pick(FeeRate rate) {
        // getUserInfo runs only after setFee succeeds. An error in either step ends in the single
        // failure toast, and the screen stays open.
        SettingService.setFee(video, rate.getCid()).flatMap(result -> UserManager.getUserInfo(null))
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        ToastUtils.show(R.string.set_success);
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(R.string.set_failed);
                    }
                });
    }
}
