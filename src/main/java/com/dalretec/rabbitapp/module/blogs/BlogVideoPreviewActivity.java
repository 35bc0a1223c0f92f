/*
 * Plays one video full screen and on a loop through a KSYTextureView. The source comes from the
 * "datauri" or "data" extra, is routed through the VideoCacheUtils proxy, and is prepared
 * asynchronously in init. Tapping the video pauses it and shows the play icon, and tapping the
 * icon resumes playback and hides the icon. onResume and onPause start and pause the player with
 * the activity, and onDestroy releases it.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.StatusBarUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.baselibs.utils.VideoCacheUtils;
import com.dalretec.rabbitapp.R;

import java.io.IOException;

public class BlogVideoPreviewActivity extends BaseActivity implements  IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    @BindView(R.id.videoView)
    KSYTextureView textureView;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * The proxied source address; it stays null when neither extra is present.
     */
    private String videoUrl;


    @Override
    public int getContentViewId() {
        // Set before the layout is returned, so the translucent status bar uses non-black text
        // over the video.
        isStatusBarTextBlack = false;
        StatusBarUtils.setTranslucent(this);
        return R.layout.activity_blog_video_preview;
    }

    @Override
    public void initView() {
        // Looping makes playback restart at the end instead of stopping.
        textureView.setLooping(true);
        textureView.setBackgroundColor(Color.TRANSPARENT);
        textureView.setOnInfoListener(this);
        textureView.setOnPreparedListener(this);
        textureView.setOnBufferingUpdateListener(this);
        textureView.setOnCompletionListener(this);
        textureView.setOnErrorListener(this);
        // Sets the left and right channel volume.
        textureView.setVolume(100, 100);
        textureView.setVideoScalingMode(1);
    }

    @Override
    public void init() {
        String dataUrl = getIntent().getStringExtra("data");
        String datauri = getIntent().getStringExtra("datauri");
        // "datauri" takes precedence when both extras are present.
        if (datauri != null) {
            videoUrl = VideoCacheUtils.getInstance().getProxyUrl(this, datauri);
        } else if (dataUrl != null) {
            videoUrl = VideoCacheUtils.getInstance().getProxyUrl(this, dataUrl);
        }
        try {
            // The overload follows the extra that was given. Only "data" uses the plain string
            // source, while "datauri" parses the proxied address as a Uri and passes this context.
            if (TextUtils.isEmpty(datauri)) {
                textureView.setDataSource(videoUrl);
            } else {
                textureView.setDataSource(this, Uri.parse(videoUrl));
            }

            // Returns at once, and the player becomes ready later with onPrepared as its callback.
            textureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("视频无法播放");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.videoView})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.videoView:
                // Tapping the video pauses playback and brings back the play icon.
                textureView.pause();
                iv_play.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_play:
                // Resumes playback and hides the icon that triggered it.
                textureView.start();
                iv_play.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when the player reports it is playable.
        if (textureView.isPlayable()) {
            textureView.runInForeground();
            textureView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (textureView.isPlaying()) {
            textureView.pause();
            // On API levels below N (24), runInBackground(false) is also called after pausing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                textureView.runInBackground(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textureView != null) {
            // Releases the player's resources when the screen is destroyed.
            textureView.release();
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

}
