/*
 * Edits the user's personal signature. `init` registers the activity as the edit box's
 * `TextWatcher`, then loads the current user's signature, so the counter is filled from the start.
 * The title's right-side text acts as the save button: `submitSignature` sends the text through
 * `UserManager` and closes the screen on success. `afterTextChanged` updates the counter against a
 * limit of 30 characters.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.utils.AgeUtils;

/**
 * 个性签名
 */
public class SignatureActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private LoadingDialog2 loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog2(this);

        setBack();
        setTitle(R.string.personal_signature);
        setTitleRightText(getString(R.string.save), R.color.pink);
        // The watcher is added before `setText`, so loading the stored signature also runs
        // `afterTextChanged` and fills the counter.
        etSignature.addTextChangedListener(this);

        UserInfo userInfo = UserManager.getCurrentUser();
        // Without a current user the box stays empty and no text change fires.
        if (userInfo == null) return;
        etSignature.setText(userInfo.getSignature());
    }


    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the right-hand title text is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                submitSignature();
                break;
            default:
                break;
        }
    }

    private void submitSignature() {
        String signature = etSignature.getText().toString();
        // Only the trimmed copy is checked, but the untrimmed text is sent. Input made only of
        // spaces is refused, while " hi " is saved with its spaces.
        if (TextUtils.isEmpty(signature.trim())) {
            ToastUtils.show(R.string.input_correct_signature_please);
            return;
        }
        loadingDialog.show();
        UserManager.updateSignature(signature).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object object) {
                onSuccess((UserUpdateResp) object);
            }

            // This overload receives the cast result; the screen closes only on this path.
            public void onSuccess(UserUpdateResp userUpdateResp) {
                ToastUtils.show("提交成功，请耐心等待审核");
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String err) {
                ToastUtils.show(R.string.update_failed);
                // On failure the screen stays open with the typed text, so the user can retry.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Empty text is given the full 30 as the count.
        if (AgeUtils.isEmpty(text)) tvNum.setText(String.format("", 30));
        else {
            // The count passed is 30 minus the length. For example, 12 characters give 18, and
            // text longer than 30 gives a negative number.
            int length = text.length();
            tvNum.setText(String.format("", 30 - length));
        }
    }

    @Override
    public void initView() {

    }
}
