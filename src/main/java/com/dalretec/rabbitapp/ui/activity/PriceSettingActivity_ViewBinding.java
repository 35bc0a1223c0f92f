/*
 * Connects `PriceSettingActivity`'s annotated fields and its click handler to real views. The main
 * constructor looks up each id under the `source` view, casts it, and stores it in the activity.
 * It gives four views a debouncing listener that forwards to `onViewClicked`, and loads the check
 * and uncheck drawables from the source's context. The one-argument constructor uses the window's
 * decor view as the source. `unbind` undoes all of this and can run only once.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class PriceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and `unbind`; clearing it is what marks the bindings as
     * released.
     */
    private PriceSettingActivity target;

    /**
     * The clickable views are kept here so `unbind` can detach their listeners.
     */
    private View videoAnswerView;

    private View voiceAnswerView;

    private View privateLetterView;

    /**
     * `iv_promote` has no field in the activity, so this is the only reference to it.
     */
    private View promoteView;

    public PriceSettingActivity_ViewBinding(PriceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` fails if the id is missing or has another type; the quoted text
        // names the field in that failure.
        target.tvVideoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_video_answer, "field 'tvVideoAnswer'", TextView.class);
        target.tvVoiceAnswer = Utils.findRequiredViewAsType(source, R.id.tv_voice_answer, "field 'tvVoiceAnswer'", TextView.class);
        // The view is found once, cast to `TextView` for the field, and that same instance then
        // gets the click listener.
        view = Utils.findRequiredView(source, R.id.checkbox_private_letter, "field 'checkboxPrivateLetter' and method 'onViewClicked'");
        target.checkboxPrivateLetter = Utils.castView(view, R.id.checkbox_private_letter, "field 'checkboxPrivateLetter'", TextView.class);
        privateLetterView = view;
        // `DebouncingOnClickListener` ignores a second tap that arrives before the first is
        // processed, so a fast double tap on the switch does not send two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_answer, "field 'll_video_answer' and method 'onViewClicked'");
        target.ll_video_answer = Utils.castView(view, R.id.ll_video_answer, "field 'll_video_answer'", LinearLayout.class);
        videoAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_voice_answer, "field 'll_voice_answer' and method 'onViewClicked'");
        target.ll_voice_answer = Utils.castView(view, R.id.ll_voice_answer, "field 'll_voice_answer'", LinearLayout.class);
        voiceAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here; no activity field is set.
        view = Utils.findRequiredView(source, R.id.iv_promote, "method 'onViewClicked'");
        promoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Context context = source.getContext();
        // These fill the `check` and `uncheck` drawables that the activity swaps onto the switch.
        target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
    }

    @Override
    public void unbind() {
        PriceSettingActivity target = this.target;
        // Clearing `target` first makes any second call throw instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoAnswer = null;
        target.tvVoiceAnswer = null;
        target.checkboxPrivateLetter = null;
        target.ll_video_answer = null;
        target.ll_voice_answer = null;

        // The listeners are removed so these views no longer call into the released activity.
        privateLetterView.setOnClickListener(null);
        privateLetterView = null;
        videoAnswerView.setOnClickListener(null);
        videoAnswerView = null;
        voiceAnswerView.setOnClickListener(null);
        voiceAnswerView = null;
        promoteView.setOnClickListener(null);
        promoteView = null;
    }
}
