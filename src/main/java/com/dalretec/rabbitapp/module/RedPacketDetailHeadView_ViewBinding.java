/*
 * Binds RedPacketDetailHeadView's five view fields by id under a root view, failing at
 * construction if any is missing or of the wrong class. unbind nulls those fields and the target,
 * and a second unbind throws.
 */
package com.dalretec.rabbitapp.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class RedPacketDetailHeadView_ViewBinding implements Unbinder {
  private RedPacketDetailHeadView target;

  public RedPacketDetailHeadView_ViewBinding(RedPacketDetailHeadView target) {
    // The header view is its own search root, so its layout must already be inflated into it
    // before binding.
    this(target, target);
  }

  public RedPacketDetailHeadView_ViewBinding(RedPacketDetailHeadView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view class differs.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailHeadView target = this.target;
    // The target is cleared before the fields, so this check makes a repeated unbind fail instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_remark = null;
    target.tv_from = null;
    target.tv_coin_num = null;
    target.tv_total = null;
  }
}
