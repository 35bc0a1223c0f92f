/*
 * Plays a recorded or picked verification video in a VideoView and lets the user confirm it,
 * discard it or replay it. Intent extras give the path, the entry source and a name-auth flag.
 * When the entry source equals FROM_RECORD, the confirm/cancel bar is shown and cancelling deletes
 * the file. onPause and onResume share resumePosition, so playback picks up where it stopped.
 * Confirming stores the path in preferences for the submit screen. The upload path shows a loading
 * dialog, deletes the local file on success and opens the waiting screen.
 */
package com.dalretec.rabbitapp.module.mine.recordvideo;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.tools.FileSizeUtil;
import com.luck.picture.lib.widget.LoadingDialog;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.FileUploader;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

import java.io.File;

/**
 * 视频鉴权播放页面
 */
public class VideoAuthPlayActivity extends PictureBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private VideoView videoView;
    private ImageView playButton;
    private RelativeLayout commitLayout;
    private TextView confirmButton;//确定
    private TextView cancelButton;//取消
    private ImageView backButton;//页面返回按钮
    private LoadingDialog loadingDialog;

    /**
     * Read from the "video_path" extra in onCreate; playing, deleting and uploading all use this
     * value.
     */
    private String videoPath = "";//视频播放路径
    /**
     * Holds -1 when no position is pending. For example, pausing at 3500 ms stores 3500, and the
     * next onResume seeks there and sets it back to -1.
     */
    private int resumePosition = -1;//记录切后台时播放的位置
    /**
     * Defaults to 0 when the extra is missing, so the confirm bar stays hidden and cancel keeps
     * the file.
     */
    private int fromTag = 0;//从拍摄进入 还是手机本地相册进入
    public static final int FROM_RECORD = 1;
    private boolean isNameAuth = false;//是否是实名认证类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window has the translucent status
        // flag before any layout is built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_auth_play);
        commitLayout = findViewById(R.id.commitLayoutView);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        backButton = findViewById(R.id.picture_left_back);
        playButton = findViewById(R.id.iv_play);
        videoView = findViewById(R.id.video_view);
        videoPath = getIntent().getStringExtra("video_path");
        fromTag = getIntent().getIntExtra("from_tag",0);
        isNameAuth = getIntent().getBooleanExtra("name_auth",false);
        // Only videos that come from recording get the confirm/cancel bar; album entries are just
        // played.
        commitLayout.setVisibility(fromTag == FROM_RECORD ? View.VISIBLE:View.GONE);
        loadingDialog = new LoadingDialog(this);

        // The black background covers the surface until the first frame renders; the info listener
        // installed in onPrepared then makes it transparent.
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    /**
     * Sets the path and starts from the beginning each time the activity starts; returning from
     * the background also runs onResume afterwards, which reopens the video at the saved position.
     */
    @Override
    public void onStart() {
        // Play Video
        videoView.setVideoPath(videoPath);
        videoView.start();
        super.onStart();
    }
    @Override
    public void onPause() {
        // The position is read before stopPlayback, which releases the player and would drop it.
        resumePosition = videoView.getCurrentPosition();
        // Stop video when the activity is pause.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Views are nulled here, which is why onCompletion checks playButton before using it.
        videoView = null;
        playButton = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resume video player
        // onPause stopped the player, so it is opened again at the kept position.
        if (resumePosition >= 0) {
            // onPause stopped the player, so the path is set again. VideoView holds a seek
            // requested before preparation and applies it once prepared.
            videoView.setVideoPath(videoPath);
            videoView.seekTo(resumePosition);
            videoView.start();
            // Reset so that a later onResume without a preceding onPause does not seek again.
            resumePosition = -1;
        }
        super.onResume();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(playButton != null){
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel share one path. A recorded video is deleted before leaving, while an
        // album video is left on disk.
        if (id == R.id.picture_left_back || id == R.id.btn_cancel) {
            if (fromTag == FROM_RECORD) {
                if (!TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

            }
            AppNavigator.backToVideoAuth(this);
            finish();
        } else if (id == R.id.iv_play) {
            // Play Video
            videoView.start();
            playButton.setVisibility(View.INVISIBLE);
        } else if (id == R.id.btn_confirm) {
            // Disabled so repeated taps cannot open the submit screen twice before finish takes
            // effect.
            confirmButton.setClickable(false);

            FileSizeUtil.getFileOrFilesSize(videoPath, FileSizeUtil.SIZETYPE_MB);
            // The path reaches the submit screen through the SELECT_PIC preference rather than an
            // intent extra.
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, videoPath);
            AppNavigator.openVideoAuthSubmit(this, 200);
            finish();

        }
    }

    /**
     * Uploads the video while showing the loading dialog.
     */
    private void startUpload(String path, double videoSize) {

        // The dialog is shown before the request starts and dismissed in both the success and the
        // error callback.
        loadingDialog.show();
        // upload video
        uploadVideo(path);
    }

    //上传视频
    private void uploadVideo(final String path) {
        // onSuccess casts the result to BaseResult. Success shows a toast, deletes the local file,
        // opens the waiting screen, dismisses the dialog and finishes.
        FileUploader.uploadVideo(new File(path)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object o) {
                onUploadSuccess((BaseResult) o);
            }

            public void onUploadSuccess(BaseResult data) {
                ToastUtils.show(R.string.upload_success_and_wait_for_verify);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // getBaseContext returns the wrapper installed in attachBaseContext, not the
                // activity itself.
                AppNavigator.openVerifyWaiting(getBaseContext());
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String msg) {
                // Makes confirm clickable again so the user can retry after a failed upload.
                confirmButton.setClickable(true);
                ToastUtils.show(msg);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Serves the audio service from the application context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper sends only AUDIO_SERVICE lookups to the application context; every other
        // service still comes from newBase.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });


    }

    /**
     * Clears the black background once the first frame is rendered and loops playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // A new info listener is installed on each prepare, and each onStart or onResume reload
        // prepares again.
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the first-frame event clears the background and turns on looping, and it
                // returns true as handled. Other info codes return false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                    mp.setLooping(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled, per the MediaPlayer contract.
        return false;
    }
}
