/*
 * Binds SetPasswordActivity's two password inputs and its phone label under a root view, and sends
 * clicks on the confirm button to onClick. unbind clears these fields and that listener, and it
 * throws if called twice.
 */
package com.dalretec.rabbitapp.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    private View setBtnQrView;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);
        target.set_qr_password = Utils.findRequiredViewAsType(source, R.id.set_qr_password, "field 'set_qr_password'", EditText.class);
        target.set_phone = Utils.findRequiredViewAsType(source, R.id.set_phone, "field 'set_phone'", TextView.class);

        // The confirm button has no field on the activity. The view is kept in this object's field
        // only so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.set_btn_qr, "method 'onClick'");
        setBtnQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before clearing, so a repeated call throws.
        SetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.set_password = null;
        target.set_qr_password = null;
        target.set_phone = null;

        // Removing the listener drops its captured reference to the activity.
        setBtnQrView.setOnClickListener(null);
        setBtnQrView = null;
    }
}
