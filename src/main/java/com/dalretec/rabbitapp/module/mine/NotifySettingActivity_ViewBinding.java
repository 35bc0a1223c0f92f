/*
 * Connects NotifySettingActivity to its layout and later undoes that connection. The constructor
 * looks up each required view under a root view and throws if any is missing or has the wrong
 * type. It stores the views in the activity's fields and sends clicks on seven of them to the
 * activity's single onClick. It also loads the check and uncheck drawables. unbind reverses this
 * once: it clears the activity's view fields and detaches every click listener, using the seven
 * views kept in this object's fields.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays non-null from construction until the first unbind, which
     * uses null to detect a repeated call.
     */
    private NotifySettingActivity target;

    /**
     * The seven clickable views are kept here only so that unbind can remove their listeners; the
     * activity's own fields for them are nulled first.
     */
    private View checkboxAcceptMsgView;
    private View checkboxAcceptVideoView;
    private View checkboxRingMsgView;
    private View checkboxVibrateMsgView;
    private View checkboxRingCallView;
    private View checkboxVibrateCallView;
    private View checkboxMsgFloatView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content.
     */
    public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this field and method if the id
        // is absent, so a layout missing the view fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg' and method 'onClick'");
        target.checkboxAcceptMsg = Utils.castView(view, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg'", CheckBox.class);
        checkboxAcceptMsgView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. All seven listeners call the same target.onClick, so that method must tell them
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo' and method 'onClick'");
        target.checkboxAcceptVideo = Utils.castView(view, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo'", CheckBox.class);
        checkboxAcceptVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_ring_msg, "field 'ring_msg' and method 'onClick'");
        // This view is cast to TextView, not CheckBox, so any TextView subclass in the layout
        // passes the check; the activity field has only TextView methods for it.
        target.ring_msg = Utils.castView(view, R.id.checkbox_ring_msg, "field 'ring_msg'", TextView.class);
        checkboxRingMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_vibrate_msg, "field 'vibrate_msg' and method 'onClick'");
        target.vibrate_msg = Utils.castView(view, R.id.checkbox_vibrate_msg, "field 'vibrate_msg'", TextView.class);
        checkboxVibrateMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_ring_call, "field 'ring_call' and method 'onClick'");
        target.ring_call = Utils.castView(view, R.id.checkbox_ring_call, "field 'ring_call'", TextView.class);
        checkboxRingCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_vibrate_call, "field 'vibrate_call' and method 'onClick'");
        target.vibrate_call = Utils.castView(view, R.id.checkbox_vibrate_call, "field 'vibrate_call'", TextView.class);
        checkboxVibrateCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This container only gets a typed lookup and no listener, so clicks on it are not routed
        // to the activity.
        target.ll_msg_float = Utils.findRequiredViewAsType(source, R.id.ll_msg_float, "field 'll_msg_float'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.checkbox_msg_float, "field 'msg_float' and method 'onClick'");
        target.msg_float = Utils.castView(view, R.id.checkbox_msg_float, "field 'msg_float'", TextView.class);
        checkboxMsgFloatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These two labels are only looked up and typed; neither gets a click listener.
        target.cb_tv_video = Utils.findRequiredViewAsType(source, R.id.cb_tv_video, "field 'cb_tv_video'", TextView.class);
        target.cb_tv_msg = Utils.findRequiredViewAsType(source, R.id.cb_tv_msg, "field 'cb_tv_msg'", TextView.class);

        // The drawables come from the root view's context, so they are resolved with that
        // context's theme and configuration.
        Context context = source.getContext();
        target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled before the work below, so a second unbind call
        // hits the null check and throws instead of clearing twice.
        NotifySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields stops the activity from holding views after unbinding; check and
        // uncheck are not cleared here.
        target.checkboxAcceptMsg = null;
        target.checkboxAcceptVideo = null;
        target.ring_msg = null;
        target.vibrate_msg = null;
        target.ring_call = null;
        target.vibrate_call = null;
        target.ll_msg_float = null;
        target.msg_float = null;
        target.cb_tv_video = null;
        target.cb_tv_msg = null;

        // Each anonymous listener captured target, so setting the listener to null removes that
        // reference from the view as well.
        checkboxAcceptMsgView.setOnClickListener(null);
        checkboxAcceptMsgView = null;
        checkboxAcceptVideoView.setOnClickListener(null);
        checkboxAcceptVideoView = null;
        checkboxRingMsgView.setOnClickListener(null);
        checkboxRingMsgView = null;
        checkboxVibrateMsgView.setOnClickListener(null);
        checkboxVibrateMsgView = null;
        checkboxRingCallView.setOnClickListener(null);
        checkboxRingCallView = null;
        checkboxVibrateCallView.setOnClickListener(null);
        checkboxVibrateCallView = null;
        checkboxMsgFloatView.setOnClickListener(null);
        checkboxMsgFloatView = null;
    }
}
