/*
 * Collects an avatar image and a recorded video for verification, then submits them in sequence.
 * Tapping the head area opens `SelectPhotoDialog`; its result triggers a photo permission request
 * and the avatar picker, whose compressed path becomes `avatarPath`. Tapping the video area
 * requests permission and starts recording. When request code 100 returns, the video path is read
 * from a stored preference and one frame becomes the thumbnail. Commit needs both, then uploads
 * the image, updates the avatar with the returned URL, uploads the video, deletes the local file
 * and closes.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaSelectorUtil;
import com.luck.picture.lib.widget.LoadingDialog;
import com.dalretec.apppublicmodule.permission.PermissionHelper;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.service.FileUploader;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.SelectPhotoDialog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoNameAuthActivity extends BaseActivity implements BaseDialogFragment.ResultListener {

    @BindView(R.id.name_video_one)
    ImageView name_video_one;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;

    /**
     * Created in `init`, shown at the start of `submitAuth`, and dismissed only in the final
     * success or in an error callback.
     */
    private LoadingDialog loadingDialog;

    private String avatarPath;
    private String videoPath;
    private List<LocalMedia> selectedMedia;
    private Bitmap videoThumbnail;

    @Override
    public int getContentViewId() {
        return R.layout.activity_name;
    }

    @Override
    public void initView() {

        getTitleBar().setTitle("").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @OnClick({R.id.name_head, R.id.btn_commit, R.id.name_video})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_head:
                new SelectPhotoDialog().setResultListener(this).show(getSupportFragmentManager(), null);
                break;
            case R.id.name_video:
                chooseVideo();
                break;
            case R.id.btn_commit:
                // Commit checks `avatarPath` and the thumbnail, not `videoPath`; the thumbnail is
                // set only after a frame was read from that path.
                if (TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.show("请选择您的头像！");
                    return;
                }
                if (videoThumbnail == null) {
                    ToastUtils.show("");
                    return;
                }
                submitAvatarAuth();
                break;
        }
    }


    private void chooseVideo() {
        PermissionHelper.requestVideoPermission(this, getString(R.string.live_video_target), new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                AppNavigator.startVideoRecord(VideoNameAuthActivity.this);
            }
        });

    }

    private void submitAvatarAuth() {
        submitAuth(avatarPath);
    }

    /**
     * The parameter shadows the field of the same name; the caller passes the field's value.
     */
    private void submitAuth(String avatarPath) {
        loadingDialog.show();
        // `uploadImage` emits the image URL, and `flatMap` turns it into the avatar-update step.
        // The raw `Function` and `ResponseObserver` types are why each value is cast.
        UserManager.uploadImage(avatarPath).flatMap(new Function() {
            @Override
            public Object apply(Object object) throws Exception {
                return buildAuthSingle((String) object);
            }

            public SingleSource<String> buildAuthSingle(String avatarUrl) throws Exception {
                // The zip waits for the avatar update and passes the URL through, discarding the
                // response. If the update fails the zip fails, and `onError` below runs.
                return Single.zip(UserManager.updateAvatar(avatarUrl), Single.just(avatarUrl), new BiFunction<UserUpdateResp, String, String>() {
                    @Override
                    public String apply(UserUpdateResp resp, String url) throws Exception {
                        return url;
                    }
                });
            }
        }).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object object) {
                onAuthSuccess((String) object);
            }

            // The loading dialog stays visible into the video upload and is dismissed by that
            // upload's callbacks.
            public void onAuthSuccess(String avatarUrl) {
                uploadVideoFile();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(VideoNameAuthActivity.this, error, Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        });
    }

    private void uploadVideoFile() {
        FileUploader.uploadVideo(new File(videoPath)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object object) {
                handleUpload((BaseResult) object);
            }

            public void handleUpload(BaseResult baseResult) {
                // The recording is deleted only after a successful upload; on error it stays on
                // disk, so commit can be tapped again.
                File file = new File(videoPath);
                if (file.exists()) {
                    file.delete();
                }
                ToastUtils.show("提交资料成功");
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(VideoNameAuthActivity.this, error, Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 选择头像
     */
    private void chooseAvatar() {
        PermissionHelper.requestPhotoPermission(this, getString(R.string.local_upload_head_target), new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                MediaSelectorUtil.selectAvatar(VideoNameAuthActivity.this, true);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is checked before `resultCode`, so even a cancelled recording re-reads the
        // stored path. If no frame can be read, the earlier thumbnail is kept.
        if (requestCode == 100) {
            videoPath = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, "");
            // `extractVideoFrame` runs twice, each time opening and releasing its own retriever;
            // the bitmap from the second call is the one stored and shown.
            if (extractVideoFrame() != null) {
                videoThumbnail = extractVideoFrame();
                name_video_one.setImageBitmap(videoThumbnail);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            if (requestCode == MediaSelectorUtil.REQUEST_AVATAR) {
                // With several results the loop leaves the last item's compressed path in
                // `avatarPath` and in the image view.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    ImageLoader2.getInstance().load(media.getCompressPath(), ivPic1);
                    avatarPath = media.getCompressPath();
                }
            }
        }
    }

    /**
     * An `IllegalArgumentException` while reading the video is printed and gives null, which
     * callers treat as "no thumbnail".
     */
    public Bitmap extractVideoFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath != null) {
                //设置视频路径
                retriever.setDataSource(videoPath);
            }
            //获取最接近1微秒处的关键帧
            return retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // 最后一定要释放
            try {
                // `release` is wrapped because it can throw `IOException`, which is ignored; the
                // retriever is released whether or not a frame was returned.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the thumbnail's pixel memory when the screen is destroyed.
        if (videoThumbnail != null) {
            videoThumbnail.recycle();
        }
    }

    @Override
    public void onResult(int type, Intent data) {
        // The dialog's `type` and `data` are ignored, so any result from it starts the avatar
        // picker.
        chooseAvatar();
    }
}
