/*
 * Binds SettingsActivity's views under a root view and routes clicks on eleven of them to
 * onViewClicked. Three of these views are also stored in fields on the activity. The other eight
 * are only kept here to receive listeners. The check and uncheck drawables are loaded from the
 * root view's context. unbind clears the three activity fields and all eleven listeners. It works
 * only once.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * All eleven clickable views are held here so unbind can detach each listener, including those
     * with no field on the activity.
     */
    private View tvSuggestView;
    private View tvAboutView;
    private View tvLogoutView;
    private View tvBlockedView;
    private View btnPrivateSettingsView;
    private View tvSelfStartView;
    private View tvNotifyHintView;
    private View tvPrivacyPolicyView;
    private View tvNotifyView;
    private View writeOffView;
    private View tvBlockedModeView;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView puts this description in its exception if the id is missing, and
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
        target.tvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
        tvSuggestView = view;
        // Each debouncing listener forwards to the same onViewClicked, which tells the views apart
        // with a switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
        tvAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only binding: the view is not stored on the activity, only in this object's
        // field.
        view = Utils.findRequiredView(source, R.id.tv_blocked, "method 'onViewClicked'");
        tvBlockedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_private_settings, "method 'onViewClicked'");
        btnPrivateSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_self_start, "method 'onViewClicked'");
        tvSelfStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify_hint, "method 'onViewClicked'");
        tvNotifyHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify, "method 'onViewClicked'");
        tvNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.write_off, "method 'onViewClicked'");
        writeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blocked_mode, "method 'onViewClicked'");
        tvBlockedModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The drawables are resolved through the root view's context and stay on the activity
        // after unbind.
        Context context = source.getContext();
        target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
    }

    @Override
    public void unbind() {
        // Reading and then nulling target makes a second call throw instead of clearing twice.
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only three views were stored on the activity, so only these three fields are cleared.
        target.tvSuggest = null;
        target.tvAbout = null;
        target.tvLogout = null;

        // Each anonymous listener captured the activity, so clearing them removes those references
        // from the views.
        tvSuggestView.setOnClickListener(null);
        tvSuggestView = null;
        tvAboutView.setOnClickListener(null);
        tvAboutView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tvBlockedView.setOnClickListener(null);
        tvBlockedView = null;
        btnPrivateSettingsView.setOnClickListener(null);
        btnPrivateSettingsView = null;
        tvSelfStartView.setOnClickListener(null);
        tvSelfStartView = null;
        tvNotifyHintView.setOnClickListener(null);
        tvNotifyHintView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        tvNotifyView.setOnClickListener(null);
        tvNotifyView = null;
        writeOffView.setOnClickListener(null);
        writeOffView = null;
        tvBlockedModeView.setOnClickListener(null);
        tvBlockedModeView = null;
    }
}
