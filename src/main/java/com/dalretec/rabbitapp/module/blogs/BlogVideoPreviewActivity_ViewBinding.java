/*
 * Butter Knife binding for BlogVideoPreviewActivity. It stores the video view and the play icon in
 * the activity's fields and gives the video, play and back views debounced click listeners that
 * all call click(View), which chooses an action from the view id. unbind clears the fields,
 * removes the three listeners and may run only once.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksyun.media.player.KSYTextureView;
import com.dalretec.rabbitapp.R;

public class BlogVideoPreviewActivity_ViewBinding implements Unbinder {

    private BlogVideoPreviewActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners later.
     */
    private View videoViewSource;
    private View playButtonSource;
    private View backButtonSource;

    @UiThread
    public BlogVideoPreviewActivity_ViewBinding(BlogVideoPreviewActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlogVideoPreviewActivity_ViewBinding(BlogVideoPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing, and the quoted text names the field and method that
        // needed it.
        view = Utils.findRequiredView(source, R.id.videoView, "field 'textureView' and method 'click'");
        target.textureView = Utils.castView(view, R.id.videoView, "field 'textureView'", KSYTextureView.class);
        videoViewSource = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'click'");
        target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        playButtonSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back view only gets a listener because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        backButtonSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogVideoPreviewActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textureView = null;
        target.iv_play = null;

        // The listeners are removed because each anonymous listener holds the activity.
        videoViewSource.setOnClickListener(null);
        videoViewSource = null;
        playButtonSource.setOnClickListener(null);
        playButtonSource = null;
        backButtonSource.setOnClickListener(null);
        backButtonSource = null;
    }
}
