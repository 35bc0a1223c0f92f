package com.dalretec.rabbitapp.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.SettingService;
import com.dalretec.rabbitapp.R;

/**
 * Feedback: the text and a contact go to the server (setting/feedback.php).
 */
public class SuggestActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.suggest);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_submit) return;
        String info = ((EditText) findViewById(R.id.et_info)).getText().toString().trim();
        String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            ToastUtils.show(R.string.suggest_hint);
            return;
        }
        SettingService.submitFeedback(contact, info).subscribe(new ResponseObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils.show(R.string.suggest_sent);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
