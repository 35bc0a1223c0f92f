/*
 * Binds FloatAdView's three image views and sends clicks on iv_ad and iv_close to target.click
 * through debouncing listeners. unbind undoes this and may run only once. The one-argument
 * constructor passes the target as its own source view, because FloatAdView is itself a View.
 */
package com.dalretec.rabbitapp.module.home.floatad;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class FloatAdView_ViewBinding implements Unbinder {
  private FloatAdView target;

  /**
   * Kept so that unbind can remove the listener after the target's fields are cleared.
   */
  private View adClickView;

  private View closeClickView;

  public FloatAdView_ViewBinding(FloatAdView target) {
    this(target, target);
  }

  public FloatAdView_ViewBinding(final FloatAdView target, View source) {
    this.target = target;

    View adView;
    // Fails with a message naming the field and method when the layout lacks this id.
    adView = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'click'");
    target.iv_ad = Utils.castView(adView, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    adClickView = adView;
    // Butterknife's debouncing listener runs before FloatAdView's own DoubleUtils check.
    adView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The background image receives no click listener, so clicks on it reach neither action.
    target.iv_bg_ad = Utils.findRequiredViewAsType(source, R.id.iv_bg_ad, "field 'iv_bg_ad'", ImageView.class);
    View closeView;
    closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
    target.iv_close = Utils.castView(closeView, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeClickView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FloatAdView target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
    target.iv_bg_ad = null;
    target.iv_close = null;

    // Listeners are removed so the views no longer call into the unbound view.
    adClickView.setOnClickListener(null);
    adClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
