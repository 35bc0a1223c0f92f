/*
 * Checks the text locally and posts it with DynamicManager.addBlog. On success the screen closes;
 * on failure it stays open with the text kept.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.widget.EditText;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.rabbitapp.R;

/** Publishes a text post: one text field and a send button. */
public class BlogPublishActivity extends BaseActivity {
    private EditText etContent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_publish;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("发布动态");
        etContent = findViewById(R.id.et_content);
    }

    @Override
    public void init() {
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String text = etContent.getText().toString().trim();
            // Trimming first means whitespace-only input is refused before any request.
            if (text.isEmpty()) {
                ToastUtils.show("请输入内容");
                return;
            }
            // The button stays disabled while the request is out, so repeated taps cannot publish
            // the same text twice. onError enables it again so the user can retry.
            v.setEnabled(false);
            DynamicManager.addBlog(text).subscribe(new ResponseObserver<BaseResult>() {
                @Override
                public void onSuccess(BaseResult value) {
                    // Success only shows a toast and finishes; nothing is returned to the caller.
                    ToastUtils.show("发布成功");
                    finish();
                }

                @Override
                public void onError(String errorMsg) {
                    v.setEnabled(true);
                    ToastUtils.show(errorMsg);
                }
            });
        });
    }
}
