/*
 * Binds `VideoNameAuthActivity`'s two image views and routes clicks from the head area, the commit
 * button and the video area to the activity's `onClick` through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. `unbind` nulls the fields,
 * detaches the listeners, and can run only once.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class VideoNameAuthActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until `unbind`; a null value marks the bindings as cleared.
     */
    private VideoNameAuthActivity target;

    /**
     * These three views have no activity fields; they are kept here only so `unbind` can remove
     * their listeners.
     */
    private View headView;

    private View commitView;

    private View videoView;

    public VideoNameAuthActivity_ViewBinding(VideoNameAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoNameAuthActivity_ViewBinding(final VideoNameAuthActivity target, View source) {
        this.target = target;

        View view;
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "", ImageView.class);
        target.name_video_one = Utils.findRequiredViewAsType(source, R.id.name_video_one, "field 'name_video_one'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.name_head, "method 'onClick'");
        headView = view;
        // The debouncing listener drops a repeat tap that arrives before the first is handled, so
        // commit is not started twice by a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_video, "method 'onClick'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoNameAuthActivity target = this.target;
        // Throws on a second call instead of touching already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic1 = null;
        target.name_video_one = null;

        // Removing the listeners stops the views from calling into the released activity.
        headView.setOnClickListener(null);
        headView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
