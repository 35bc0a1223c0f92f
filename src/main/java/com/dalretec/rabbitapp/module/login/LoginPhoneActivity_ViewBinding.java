/*
 * Binds LoginPhoneActivity's two text links, two input fields and registration layout, using the
 * window's decor view as the search root. It attaches no click listeners. unbind nulls the five
 * fields and may run only once.
 */
package com.dalretec.rabbitapp.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // The decor view covers the whole window, so lookups search the entire content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type.
    target.mTvClickRegister = Utils.findRequiredViewAsType(source, R.id.tv_click_register, "field 'mTvClickRegister'", TextView.class);
    target.mTvtvClickResstpwd = Utils.findRequiredViewAsType(source, R.id.tv_click_resstpwd, "field 'mTvtvClickResstpwd'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.reg_layout = Utils.findRequiredViewAsType(source, R.id.reg_layout, "field 'reg_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvClickRegister = null;
    target.mTvtvClickResstpwd = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.reg_layout = null;
  }
}
