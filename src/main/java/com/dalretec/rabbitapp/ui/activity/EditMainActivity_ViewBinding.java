/*
 * Binds an EditMainActivity's views and gender strings in the constructor, and undoes the view
 * part in unbind. The constructor looks up thirteen required views by id and stores them into the
 * activity's fields. It routes clicks on five of them to the activity's onViewClicked and reads
 * the female and male strings from resources. unbind removes the listeners and nulls the view
 * fields, and it may run only once.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class EditMainActivity_ViewBinding implements Unbinder {
  private EditMainActivity target;

  private View[] clickViews;

  public EditMainActivity_ViewBinding(EditMainActivity target) {
    // Uses the decor view as the root, so the lookups search the whole window and any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditMainActivity_ViewBinding(final EditMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // message names the quoted field. A layout change must therefore keep all these ids and types.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.xxsp_line = Utils.findRequiredViewAsType(source, R.id.xxsp_line, "field 'xxsp_line'", LinearLayout.class);
    target.xxsp_icon = Utils.findRequiredViewAsType(source, R.id.xxsp_icon, "field 'xxsp_icon'", ImageView.class);
    target.cb_tv = Utils.findRequiredViewAsType(source, R.id.cb_tv, "field 'cb_tv'", TextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.llNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);

    // Only these five views get a click listener; the sex row and the other bound views get none
    // from this class. onViewClicked receives the clicked view, so one handler serves all five.
    clickViews = new View[] {target.llPhoto, target.llNickname, target.llBirthday, target.llSignature, target.xxsp_line};
    for (View view : clickViews) {
      // The debouncing listener drops a click that comes before the previous click's re-enable
      // step has run on the main thread, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    Resources res = source.getContext().getResources();
    target.female = res.getString(R.string.gender_female);
    target.male = res.getString(R.string.gender_male);
  }

  @Override
  public void unbind() {
    EditMainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed while clickViews still holds the views; the array is dropped only
    // afterwards.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvSignature = null;
    target.xxsp_line = null;
    target.xxsp_icon = null;
    target.cb_tv = null;
    target.llPhoto = null;
    target.llNickname = null;
    target.llSex = null;
    target.llBirthday = null;
    target.llSignature = null;
  }
}
