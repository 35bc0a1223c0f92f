// Stand-in for the KSY video player SDK's KSYTextureView (native decoding cannot run on a JVM): a
// plain view that keeps the player's state. prepareAsync prepares on the main looper, reports
// onPrepared and then plays, as the SDK's auto-play does; pause, start and release change the state.
package com.ksyun.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class KSYTextureView extends View implements IMediaPlayer {
    public enum State { IDLE, INITIALIZED, PREPARING, PREPARED, PLAYING, PAUSED, RELEASED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private boolean looping;
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return state;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The volume is ignored here, while the SDK's player applies it to the audio it plays.
     */
    public void setVolume(float left, float right) {
    }

    /**
     * The scaling mode is ignored here, while the SDK's view uses it to fit the video to the view.
     */
    public void setVideoScalingMode(int mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    /**
     * The info, buffering and completion listeners are dropped here, so unlike the SDK's player
     * this view never calls them.
     */
    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no data source");
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(uri == null ? null : uri.toString());
    }

    public void prepareAsync() {
        if (state == State.IDLE || state == State.RELEASED) {
            if (onError != null) onError.onError(this, 1, 0);
            return;
        }
        state = State.PREPARING;
        main.post(() -> {
            if (state != State.PREPARING) return;
            state = State.PREPARED;
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (state == State.PREPARED) state = State.PLAYING;
        });
    }

    public boolean isPlayable() {
        return state == State.PREPARED || state == State.PLAYING || state == State.PAUSED;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public void start() {
        if (isPlayable()) state = State.PLAYING;
    }

    public void pause() {
        if (state == State.PLAYING) state = State.PAUSED;
    }

    public void runInForeground() {
    }

    public void runInBackground(boolean keepAudio) {
    }

    public void release() {
        state = State.RELEASED;
        main.removeCallbacksAndMessages(null);
    }
}
