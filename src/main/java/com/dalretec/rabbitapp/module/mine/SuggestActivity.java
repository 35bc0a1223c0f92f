/*
 * Handles feedback. The picture and video buttons open PictureSelectorActivity with their own
 * request code, and the chosen file is uploaded through MediaUploadPresenter: uploadFile for a
 * picture, checkAndUpload for a video. Upload callbacks store the URL in media and write progress
 * text to tv_media. Submit needs non-empty trimmed text and then sends the text, the contact and
 * media; onSaved thanks the user and closes the screen.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.MediaUploadPresenter;
import com.dalretec.rabbitapp.view.SettingsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

/**
 * Feedback: the text, a contact and a picked picture or video go to the server (the file is
 * uploaded first, then setting/feedback.php names it).
 */
public class SuggestActivity extends BaseActivity<MediaUploadPresenter> implements SettingsView {
    /**
     * The request code tells onActivityResult which upload call to use.
     */
    private static final int REQUEST_PICTURE = 1, REQUEST_VIDEO = 2;
    /** The URL of the uploaded picture or video. */
    private String media;

    @Override
    public int getContentViewId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.suggest);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
    }

    @Override
    public void init() {
        presenter = new MediaUploadPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // After opening the picker, control falls through to the check below, which returns
        // because the id is not btn_submit.
        if (v.getId() == R.id.btn_picture || v.getId() == R.id.btn_video) {
            boolean video = v.getId() == R.id.btn_video;
            startActivityForResult(new Intent(this, PictureSelectorActivity.class)
                    .putExtra(PictureSelectorActivity.EXTRA_VIDEO, video), video ? REQUEST_VIDEO : REQUEST_PICTURE);
        }
        if (v.getId() != R.id.btn_submit) return;
        String info = ((EditText) findViewById(R.id.et_info)).getText().toString().trim();
        String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
        // Text that is only spaces trims to empty and is refused with the hint toast.
        if (TextUtils.isEmpty(info)) {
            ToastUtils.show(R.string.suggest_hint);
            return;
        }
        // media holds the URL from the last upload that finished, or null if none has.
        presenter.submitReport(info, contact, media);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored; any OK result whose code is not REQUEST_PICTURE takes the
        // video path.
        if (resultCode != RESULT_OK) return;
        // Only the first selected item's compressed path is used.
        String path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
        showHint(getString(R.string.uploading));
        if (requestCode == REQUEST_PICTURE) {
            presenter.uploadFile(path, 0);
        } else {
            // The video is also its cover: the compressed cover is uploaded after it.
            presenter.checkAndUpload(path, path);
        }
    }

    @Override
    public void showHint(String hint) {
        ((TextView) findViewById(R.id.tv_media)).setText(hint);
    }

    /** The picture is uploaded. */
    @Override
    public void showHintValue(String url, int value) {
        // A later upload overwrites an earlier one; a picture followed by a video submits the
        // video URL.
        media = url;
        showHint(getString(R.string.picture_uploaded));
    }

    /** An upload failed. */
    @Override
    public void showSetting(String error, int value) {
        // A failed upload only changes the hint; media keeps its earlier value.
        showHint(error);
    }

    /** The video is uploaded (url), then its cover. */
    @Override
    public void showSettingText(String url, String cover) {
        media = url;
        showHint(getString(R.string.video_uploaded));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSaved() {
        ToastUtils.show(R.string.suggest_sent);
        finish();
    }
}
