/*
 * Binds CompleteInfoActivity's views from its decor view and attaches a debouncing click listener
 * on btn_start that calls onViewClicked. It also copies three gender strings from resources into
 * the activity's fields. unbind clears the view fields and the listener, but it leaves the strings
 * in place, and it may run only once.
 */
package com.dalretec.rabbitapp.module.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View startView;

  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or has another view
    // type.
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.ll_cautiom = Utils.findRequiredViewAsType(source, R.id.ll_cautiom, "field 'll_cautiom'", LinearLayout.class);
    View view;
    // btn_start gets no field, only the click listener, so the view is held here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings are read once at bind time; a later configuration change does not update them.
    Resources res = source.getContext().getResources();
    target.def = res.getString(R.string.gender_def);
    target.male = res.getString(R.string.gender_male);
    target.female = res.getString(R.string.gender_female);
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_male = null;
    target.rb_female = null;
    target.rg_gender = null;
    target.tv_3 = null;
    target.ll_cautiom = null;

    // Removes the listener so a late click cannot reach the unbound activity.
    startView.setOnClickListener(null);
    startView = null;
  }
}
